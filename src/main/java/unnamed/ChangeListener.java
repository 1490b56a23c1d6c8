package unnamed;

/**
 * Hooks for attach, start, measure, layout, binding and value swaps. None have default bodies.
 */
public interface ChangeListener {
    void onAttach();

    void onDetach();

    void onMeasure(OffsetRect rect);

    void onLayout(EditValue value, OffsetMapper mapper, Table layout, LayoutTransform transform, OffsetRect innerBounds, OffsetRect outerBounds);

    void onStart();

    void onStop();

    void onBind(EditValue value, KeyboardOptionsState options, EditCommandHandler onEdit, ImeActionHandler onAction);

    void onSwap(EditValue oldItem, EditValue newItem);
}
