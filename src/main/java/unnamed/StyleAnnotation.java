package unnamed;

/**
 * Marker for the styles an annotated text range can carry (the ParagraphStyle copy is one), as
 * later ui-text versions mark them with AnnotatedString.Annotation; it has no members.
 */
public interface StyleAnnotation {
}
