/*
 * Compose measure policies chosen by an int kind, with one shared instance per kind 0 to 8 in the
 * static fields; measure switches on kind. Kinds 0, 1 and 6 measure every child with the incoming
 * constraints and take the largest child width and height. Kinds 2, 4, 5, 7 and 8 measure no
 * children and size from the constraints. Kind 3 lays out a label between optional icons. Any
 * other kind, reachable only through the public constructor, runs a wrapping flow layout that
 * calls placeFlowLine each time a line closes.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.List;
import java.util.NoSuchElementException;

 public final  class MeasurePolicyKind extends MeasurePolicyResult {
	
	 /**
	  * Branch selector read by measure; values 0 to 8 match the static instances, and any other
	  * value selects the flow layout.
	  */
	 public final int kind;
  public final static MeasurePolicyKind Box = new MeasurePolicyKind(0);
  public final static MeasurePolicyKind Column;
  public final static MeasurePolicyKind Row;
  public final static MeasurePolicyKind TextField;
  public final static MeasurePolicyKind Wrap;
  public final static MeasurePolicyKind Fixed;
  public final static MeasurePolicyKind Minimum;
  public final static MeasurePolicyKind Start;
  public final static MeasurePolicyKind Flow;

  public MeasurePolicyKind(int kind) { this.kind = kind; }
  static {
     Column = new MeasurePolicyKind(1);
     Row = new MeasurePolicyKind(2);
     TextField = new MeasurePolicyKind(3);
     Wrap = new MeasurePolicyKind(4);
     Fixed = new MeasurePolicyKind(5);
    Minimum = new MeasurePolicyKind(6);
    Start = new MeasurePolicyKind(7);
    Flow = new MeasurePolicyKind(8);
  }
  
   // Closes the current flow line and records its size and position.
   public static final void placeFlowLine(
         ArrayList lines,
         Counter totCrossSz,
         MeasureScope layoutDirProvider,
         ArrayList curLinePlaceables, 
         ArrayList lineMainSizes, 
         Counter lineCrossSz, 
         ArrayList crossAxisPositions, 
         Counter totMainSz, 
         Counter mainSz)
 {
    // Spacing goes before every line except the first. Example: line heights 20 and 30 with 8 px
    // spacing record positions 0 and 28 and leave the total at 58.
    float crossAxisSpace = FlowSpacing.lineSpacing; 
     if (!lines.isEmpty()) {
         totCrossSz.value += layoutDirProvider.roundToPx(crossAxisSpace);
     }
       lines.add(
            CollectionHelpers.toList(curLinePlaceables));
      // Despite the parameter name, this list records each line's cross size.
      lineMainSizes.add(
        Integer.valueOf(lineCrossSz.value)
       );
    crossAxisPositions.add(
        Integer.valueOf(totCrossSz.value)
    );
   totCrossSz.value += lineCrossSz.value;
  totMainSz.value = Math.max(totMainSz.value, mainSz.value);
    // The line's cross size is recorded above before these resets, so the next line starts from
    // zero.
    curLinePlaceables.clear();
    mainSz.value = 0;
      lineCrossSz.value = 0;
 }

   @Override
   public final MeasureResult measure(
      MeasureScope measureScope,
      List measurables,
     long constraints
    ) {
       // Loop counter shared by several branches; case 7 also uses it, still 0, as the height for
       // unbounded height constraints.
       int index = 0;
       NoAlignmentLines emptyLines = NoAlignmentLines.instance;
       switch(this.kind) {
        case 0: {
         int size = measurables.size();
         ArrayList placeables = new ArrayList<>(size);
         int count = measurables.size();
         int maxWidth = 0;
         int maxHeight = 0;
         for (int j = 0; j < count; j++) {
             PackedSize placeable = ((LayoutChild) measurables.get(j)).measure(constraints);
             maxWidth = Math.max(maxWidth, placeable.width);
             maxHeight = Math.max(maxHeight, placeable.height);
             placeables.add(placeable);
         }
         // With no children the box takes the minimum constraint size; otherwise the largest width
         // and height are taken independently. Example: children 40x10 and 20x30 give 40x30.
         if (measurables.isEmpty()) {
             maxWidth = FloatValue.minWidth(constraints);
             maxHeight = FloatValue.minHeight(constraints);
         }
         return measureScope.layout(maxWidth, maxHeight, emptyLines, new PlaceAllLambda(0, placeables));
        }
 	case 1: {
         int size = measurables.size();
         MeasureResult output;
         // Unlike case 0, no children gives 0x0 with empty placements, and a single child is sized
         // and placed directly without building a list.
         if (size != 0) {
             if (size != 1) {
                 int capacity = measurables.size();
                 ArrayList placeables = new ArrayList<>(capacity);
                 int count = measurables.size();
                 int maxWidth = 0;
                 int maxHeight = 0;
                 for (; index < count; index++) {
                     PackedSize placeable = ((LayoutChild) measurables.get(index)).measure(constraints);
                     maxWidth = Math.max(maxWidth, placeable.width);
                     maxHeight = Math.max(maxHeight, placeable.height);
                     placeables.add(placeable);
                 }
                 output = measureScope.layout(maxWidth, maxHeight, emptyLines, new PlaceAllLambda(1, placeables));
             } else {
                 PackedSize placeable = ((LayoutChild) measurables.get(0)).measure(constraints);
                 output = measureScope.layout(placeable.width, placeable.height, emptyLines, new PlaceSingleLambda(placeable, 0));
             }
         } else {
             output = measureScope.layout(0, 0, emptyLines, EmptyPlacements.empty);
         }
         return output;
        }
        // Fills the minimum constraint size without measuring any child.
        case 2:
 	return measureScope.layout(FloatValue.minWidth(constraints), FloatValue.minHeight(constraints), emptyLines, EmptyPlacements.filled);
        // Label-with-icons layout: the first child whose b.b value is leadingIcon and the first
        // whose value is trailingIcon are optional; a label child is required.
        case 3: {
         int size = measurables.size();
         int leadingIndex = 0;
         PackedSize none;
         Object leading;
         while (true) {
             none = null;
             if (leadingIndex >= size) {
                 leading = null;
                 break;
             }
             leading = measurables.get(leadingIndex);
             if (Checks.areEqual(androidx.compose.ui.layout.b.b((LayoutChild) leading), "leadingIcon")) {
                 break;
             }
             leadingIndex++;
         }
         LayoutChild leadingChild = (LayoutChild) leading;
         PackedSize leadingPlaceable;
         if (leadingChild != null) {
             leadingPlaceable = leadingChild.measure(FloatValue.copy(constraints, 0, 0, 0, 0, 10));
         } else {
             leadingPlaceable = null;
         }
         // An absent icon contributes 0 to width and height.
         int leadingWidth = PlaceableSizes.widthOrZero(leadingPlaceable);
         int leadingHeight = PlaceableSizes.heightOrZero(leadingPlaceable);
         int count = measurables.size();
         int trailingIndex = 0;
         Object trailing;
         while (true) {
             if (trailingIndex >= count) {
                 trailing = null;
                 break;
             }
             trailing = measurables.get(trailingIndex);
             if (Checks.areEqual(androidx.compose.ui.layout.b.b((LayoutChild) trailing), "trailingIcon")) {
                 break;
             }
             trailingIndex++;
         }
         LayoutChild trailingChild = (LayoutChild) trailing;
         PackedSize trailingPlaceable = trailingChild != null ? trailingChild.measure(FloatValue.copy(constraints, 0, 0, 0, 0, 10)) : none;
         int trailingWidth = PlaceableSizes.widthOrZero(trailingPlaceable);
         int trailingHeight = PlaceableSizes.heightOrZero(trailingPlaceable);
         int total = measurables.size();
         for (int j = 0; j < total; j++) {
             LayoutChild child = (LayoutChild) measurables.get(j);
             if (Checks.areEqual(androidx.compose.ui.layout.b.b(child), "label")) {
                 // The label's horizontal constraints are reduced by both icon widths. Example: 24
                 // px icons on each side take 48 px from the label; width is 24 + label + 24, and
                 // height is the tallest of the three. Only the first label child is used.
                 PackedSize label = child.measure(ConstraintOffsets.offset(constraints, -(leadingWidth + trailingWidth), 0, 2));
                 int width = leadingWidth + label.width + trailingWidth;
                 int height = Math.max(leadingHeight, Math.max(label.height, trailingHeight));
                 return measureScope.layout(width, height, emptyLines, new IconLabelPlacement(leadingPlaceable, leadingHeight, height, label, leadingWidth, trailingPlaceable, trailingHeight));
             }
         }
         // Reached only when no child's b.b value is label.
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        case 4:
           // Takes the maximum constraint size without measuring children.
           return measureScope.layout(FloatValue.maxWidth(constraints), FloatValue.maxHeight(constraints), emptyLines, StaticPlacements.maxPlacement);
         case 5:
         return measureScope.layout(FloatValue.minWidth(constraints), FloatValue.minHeight(constraints), emptyLines, StaticPlacements.minPlacement);
        case 6: {
         int size = measurables.size();
         ArrayList placeables = new ArrayList<>(size);
         int count = measurables.size();
         int maxWidth = 0;
         int maxHeight = 0;
         for (; index < count; index++) {
             PackedSize placeable = ((LayoutChild) measurables.get(index)).measure(constraints);
             maxWidth = Math.max(maxWidth, placeable.width);
             maxHeight = Math.max(maxHeight, placeable.height);
             placeables.add(placeable);
         }
         return measureScope.layout(maxWidth, maxHeight, emptyLines, new PlaceAllLambda(6, placeables));
        }
        case 7:
         // Uses the maximum size on each bounded axis and 0 on an unbounded one.
         return measureScope.layout(
                 FloatValue.hasBoundedWidth(constraints) ? FloatValue.maxWidth(constraints) : 0,
                 FloatValue.hasBoundedHeight(constraints) ? FloatValue.maxHeight(constraints) : index,
                 emptyLines,
                 BoundedPlacements.placement);
        case 8:
          return measureScope.layout(
            FloatValue.minWidth(constraints),
            FloatValue.minHeight(constraints),
            emptyLines,
           new PlacementLambda(21));
      default: {
          ArrayList lines = new ArrayList<>();
          ArrayList lineCrossSizes = new ArrayList<>();
          ArrayList crossPositions = new ArrayList<>();
          Counter maxMain = new Counter();
          Counter totalCross = new Counter();
          ArrayList currentLine = new ArrayList<>();
          Counter currentMain = new Counter();
          Counter currentCross = new Counter();
          int size = measurables.size();
          for (; index < size; index++) {
              PackedSize placeable = ((LayoutChild) measurables.get(index)).measure(constraints);
              boolean empty = currentLine.isEmpty();
              float itemSpacing = FlowSpacing.itemSpacing;
              if (!empty) {
                  int main = currentMain.value;
                  // Wraps when spacing plus the current line width plus the new child exceeds the
                  // maximum width. Example: max 100, spacing 8, line at 60, child 40 gives 108 >
                  // 100, so the line closes and the child starts a new one. The first child in a
                  // line never wraps, even if wider than the maximum.
                  if (measureScope.roundToPx(itemSpacing) + main + placeable.width > FloatValue.maxWidth(constraints)) {
                      float padding = FlowSpacing.padding;
                      placeFlowLine(lines, totalCross, measureScope, currentLine, lineCrossSizes, currentCross, crossPositions, maxMain, currentMain);
                  }
              }
              // Spacing is added only between children, after any wrap, so a new line starts
              // without a leading gap.
              if (!currentLine.isEmpty()) {
                  int main = currentMain.value;
                  currentMain.value = measureScope.roundToPx(itemSpacing) + main;
              }
              currentLine.add(placeable);
              currentMain.value += placeable.width;
              currentCross.value = Math.max(currentCross.value, placeable.height);
          }
          // Closes the last partial line; no children means no lines and a zero total.
          if (!currentLine.isEmpty()) {
              float padding = FlowSpacing.padding;
              placeFlowLine(lines, totalCross, measureScope, currentLine, lineCrossSizes, currentCross, crossPositions, maxMain, currentMain);
          }
          // The final size never falls below the minimum constraints.
          int width = Math.max(maxMain.value, FloatValue.minWidth(constraints));
          int height = Math.max(totalCross.value, FloatValue.minHeight(constraints));
          float padding = FlowSpacing.padding;
          return measureScope.layout(width, height, emptyLines, new FlowPlacement(lines, measureScope, width, crossPositions));
      }
     }
    }
}
