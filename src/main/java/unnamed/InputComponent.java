/*
 * A Component that accepts ComponentInput; isEnabled and isActive default to false.
 */
package unnamed;

public interface InputComponent extends Component {
   default boolean isEnabled() {
      return false;
   }

   default boolean isActive() {
      return false;
   }

   void accept(ComponentInput input);
}
