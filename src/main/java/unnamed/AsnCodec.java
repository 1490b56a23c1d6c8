/*
 * Mixes two roles: decode helpers that parse ASN.1 primitives and require each result to be an
 * instance of the Class held in value, and abstract view-measuring methods left to subclasses. The
 * constructor that runs sets kind and decides what value holds: a Class, a TagFactory or a state
 * made by StateFactory. create builds an EdgeHelper for orientation 0 or 1.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.io.IOException;

public abstract class AsnCodec {
  /**
   * Only status 0 or 1 is accepted; any other number throws, so callers must pass one of these two
   * orientations.
   */
  public static AsnCodec create(TagFactory content, int status) {
    switch (status) {
      case 0:
        return new EdgeHelper(content, 0);
      case 1:
        return new EdgeHelper(content, 1);
      default:
        throw new IllegalArgumentException("invalid orientation");
    }
  }

  // Records which constructor built this instance; equals depends on it
  public final int kind;
  public final Object value;

  public AsnCodec(Class type) {
    kind = 0;
    value = type;
  }

  public void checkType(AsnPrimitive o) {
    // value is cast to Class here, and only the Class constructor stores one; a non-instance
    // throws with the object's class name.
    if (!((Class) value).isInstance(o)) {
      throw new IllegalStateException("unexpected object: " + o.getClass().getName());
    }
  }

  public AsnCodec(TagFactory content) {
    kind = 1;
    new Rect();
    value = content;
  }

  public AsnCodec() {
    kind = 2;
    value = StateFactory.stateOf(Boolean.FALSE);
  }

  public abstract int getStart(View child);

  public abstract Object getCenter();

  public abstract int getEnd(View child);

  public abstract int getPosition();

  public abstract Object getContent();

  public abstract void setValue(Object value);

  public abstract void reset();

  public abstract int getLength();

  public abstract void setListener(SourceHolder callback);

  public AsnPrimitive decodeBytes(byte[] data) throws IOException {
    AsnPrimitive asn1Object = AsnPrimitive.fromBytes(data);
    checkType(asn1Object);
    return asn1Object;
  }

  public abstract int getExtent();

  /**
   * Both implicit decode hooks throw by default, so implicit tags of modes 3 and 4 decode only in
   * subclasses that override them.
   */
  public AsnPrimitive decodePrimitive(ByteArrayValue n) {
    throw new IllegalStateException("unexpected implicit primitive encoding");
  }

  @Override
  public boolean equals(Object obj) {
    switch (kind) {
      case 0:
        return this == obj;
      default:
        return super.equals(obj);
    }
  }

  public AsnPrimitive decodeConstructed(AsnConstructed n) {
    throw new IllegalStateException("unexpected implicit constructed encoding");
  }

  public AsnPrimitive decodeTagged(TaggedValue t, boolean isExplicit) {
    Closeables.requireNonNull(t);
    AsnObject obj = t.asnObject;
    AsnPrimitive p;
    // An explicit request needs an explicitly tagged object and only type-checks it; an implicit
    // request rejects tag mode 1.
    if (isExplicit) {
      if (t.isExplicit()) {
        p = obj.toASN1Primitive();
        checkType(p);
      } else {
        throw new IllegalStateException("object implicit - explicit expected.");
      }
    } else {
      int tagging = t.tagMode;

      if (1 == tagging) {
        throw new IllegalStateException("object explicit - implicit expected.");
      }

      p = obj.toASN1Primitive();
      // Mode 3 rebuilds a constructed value from the primitive, mode 4 picks a hook by the
      // primitive's shape, and any other mode keeps the primitive as it is.
      switch (tagging) {
        case 3:
          p = decodeConstructed(t.explicitFor(p));
          break;
        case 4:
          if (p instanceof AsnConstructed) {
            p = decodeConstructed((AsnConstructed) p);
          } else {
            p = decodePrimitive((ByteArrayValue) p);
          }
          break;
        default:
          checkType(p);
      }
    }
    checkType(p);

    return p;
  }
}
