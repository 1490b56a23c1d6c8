package unnamed;

public interface EventListener {

    void onEvent(DrawParams drawParams);
}
