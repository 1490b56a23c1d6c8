/*
 * One class stands in for several serialization and primitive interfaces for HMAC, KMS AEAD and
 * KMS envelope AEAD keys. Each instance's kind picks, inside every method, which key family's
 * branch runs. Parsing turns a type-URL-tagged template or key proto into parameter or key
 * objects, after checking the URL and the version, and serializing reverses this. g builds a
 * usable primitive from a parsed key. The parse errors of nF.b()-based protobuf parsing surface as
 * GeneralSecurityException, but a wrong type URL throws IllegalArgumentException instead.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeySerializationDispatcher implements nk0, lk0, VU, TU, Ho0, TA, GI0 {
    public static final KeySerializationDispatcher HMAC_PARAMETERS_SERIALIZER = new KeySerializationDispatcher(24);
    public static final KeySerializationDispatcher KMS_AEAD_PARAMETERS_SERIALIZER = new KeySerializationDispatcher(25);
    public static final KeySerializationDispatcher KMS_ENVELOPE_AEAD_PARAMETERS_SERIALIZER = new KeySerializationDispatcher(26);
    public static final KeySerializationDispatcher KMS_AEAD_KEY_SERIALIZER = new KeySerializationDispatcher(27);
    public static final KeySerializationDispatcher KMS_ENVELOPE_AEAD_KEY_SERIALIZER = new KeySerializationDispatcher(28);
    /**
     * Branch selector read by every switch. A kind that matches no explicit case of a method runs
     * that method's default branch.
     */
    public final int kind;

    public KeySerializationDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Parses a parameters template. The URL check sits outside the try, so a mismatched URL
     * escapes as IllegalArgumentException, while only qT from the proto parse is wrapped.
     */
    @Override
    public jk0 b(Bp0 serialization) throws GeneralSecurityException {
        switch (this.kind) {
            case 1: {
                YU template = serialization.c;
                if (!template.in().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + template.in());
                }
                fP format;
                try {
                    format = fP.val(template.at(), nF.b());
                } catch (qT e) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
                }
                // Only version 0 formats are accepted; any other version is rejected before the
                // builder is touched.
                if (format.in() != 0) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.in());
                }
                // The builder receives the format's own fields plus the hash type and output
                // prefix, both translated from proto enums through the nP maps with t.
                S1 builder = jP.c();
                builder.d = format.to();
                builder.f = format.of().of();
                GO hashType = format.of().to();
                builder.g = (hP) nP.c.t(hashType);
                ph0 outputPrefix = template.of();
                builder.h = (iP) nP.b.t(outputPrefix);
                return builder.s();
            }
            case 7: {
                YU template = serialization.c;
                if (!template.in().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + template.in());
                }
                xV format;
                try {
                    format = xV.of(template.at(), nF.b());
                } catch (qT e) {
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                }
                // A KMS AEAD parameter is just the key URI plus a variant derived from the
                // template's output prefix; no key bytes are involved.
                String keyUri = format.on();
                M1 variant = uY.c(template.of());
                return new tY(keyUri, variant);
            }
            default: {
                YU template = serialization.c;
                if (!template.in().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + template.in());
                }
                EV format;
                try {
                    format = EV.at(template.at(), nF.b());
                } catch (qT e) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                }
                return xY.b(format, template.of());
            }
        }
    }

    /**
     * Identity: returns its argument unchanged.
     */
    @Override
    public double d(double d) {
        return d;
    }

    /**
     * Serializes a key into an Ap0 carrying the type URL, the serialized key proto, a key material
     * type, an output prefix and the key's own trailing field. For each nested builder, f() is
     * called before every direct write to its d, and c() builds the result; keep that order when
     * adding fields.
     */
    @Override
    public Ap0 e(gT key) throws GeneralSecurityException {
        Ap0 result;
        switch (this.kind) {
            case 2: {
                gc0 policy = gc0.m;
                dP hmacKey = (dP) key;
                DM keyBuilder = cP.at();
                jP parameters = hmacKey.t;
                DM paramsBuilder = lP.in();
                int version = parameters.c;
                paramsBuilder.f();
                lP.is((lP) paramsBuilder.d, version);
                GO hashType = (GO) nP.c.obj(parameters.e);
                paramsBuilder.f();
                lP.init((lP) paramsBuilder.d, hashType);
                lP params = (lP) paramsBuilder.c();
                keyBuilder.f();
                cP.init((cP) keyBuilder.d, params);
                // The raw secret bytes can only be read by passing the gc0.m policy object. They
                // are then copied into a byte string for the proto.
                byte[] bs = hmacKey.u.y(policy);
                hi keyBytes = ji.g(0, bs, bs.length);
                keyBuilder.f();
                cP.is((cP) keyBuilder.d, keyBytes);
                hi serialized = ((cP) keyBuilder.c()).g();
                FU fu = FU.SYMMETRIC;
                iP variant = hmacKey.t.d;
                result = Ap0.b("type.googleapis.com/google.crypto.tink.HmacKey", serialized, fu, (ph0) nP.b.obj(variant), hmacKey.w);
                break;
            }
            case 8: {
                sY kmsKey = (sY) key;
                DM keyBuilder = vV.to();
                DM formatBuilder = xV.to();
                String keyUri = kmsKey.t.b;
                formatBuilder.f();
                xV.init((xV) formatBuilder.d, keyUri);
                xV format = (xV) formatBuilder.c();
                keyBuilder.f();
                vV.init((vV) keyBuilder.d, format);
                // Marked REMOTE because the stored proto holds only the key URI; the secret stays
                // with the remote key service.
                result = Ap0.b("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((vV) keyBuilder.c()).g(), FU.REMOTE,
                        uY.b(kmsKey.t.c), kmsKey.v);
                break;
            }
            case 12: {
                vY envelopeKey = (vY) key;
                DM keyBuilder = CV.to();
                EV format = xY.c(envelopeKey.t);
                keyBuilder.f();
                CV.init((CV) keyBuilder.d, format);
                result = Ap0.b("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((CV) keyBuilder.c()).g(),
                        FU.REMOTE, xY.d(envelopeKey.t.b), envelopeKey.v);
                break;
            }
            default:
                // This key type already holds its serialized Ap0, which is passed to CY.err and
                // then returned as is.
                result = ((CY) key).t;
                CY.err(result);
                break;
        }
        return result;
    }

    /**
     * Builds a runtime primitive from a key. Both KMS branches look up a client by key URI through
     * zV.b and obtain a remote AEAD from it with that same URI.
     */
    @Override
    public Object g(gT key) throws GeneralSecurityException {
        Object primitive;
        switch (this.kind) {
            case 4: {
                sY kmsKey = (sY) key;
                H5 aead = zV.b(kmsKey.t.b).d(kmsKey.t.b);
                ki aeadParams = kmsKey.u;
                primitive = new v2(aead, aeadParams.c());
                break;
            }
            case 5: {
                vY envelopeKey = (vY) key;
                wY parameters = envelopeKey.t;
                String keyUri = parameters.c;
                // The envelope's data-key template is converted to a YU so that AV can generate
                // data keys of that type, each sealed by the remote AEAD.
                C1 dekTemplate = parameters.e;
                H5 remoteAead = zV.b(keyUri).d(keyUri);
                byte[] defaultBytes = AV.e;
                YU template;
                try {
                    if (false) {
                        throw (qT) null;
                    }
                    template = YU.obj(kZ.obj(dekTemplate), nF.b());
                } catch (qT e) {
                    throw new GeneralSecurityException(e);
                }
                AV envelopeAead = new AV(template, remoteAead);
                primitive = new v2(envelopeAead, envelopeKey.u.c());
                break;
            }
            // Rebuilds a key-data proto from the stored serialization (type URL, value, material
            // type) and asks rY.is for an h20 primitive, which is then wrapped with an output
            // prefix.
            default: {
                CY cy = (CY) key;
                Ap0 keyProto = cy.t;
                CY.err(keyProto);
                EU builder = GU.val();
                builder.j(keyProto.b);
                builder.k(keyProto.d);
                builder.i(keyProto.e);
                h20 legacyKey = (h20) rY.is((GU) builder.c(), h20.class);
                int ordinal = keyProto.f.ordinal();
                Ap0 current = cy.t;
                // The legacy primitive is wrapped with its key's output prefix. Ordinal 0 or any
                // value above 4 throws.
                byte[] outputPrefix;
                switch (ordinal) {
                    case 1:
                        outputPrefix = qh0.c(current.g).c();
                        break;
                    case 2:
                        outputPrefix = qh0.b(current.g).c();
                        break;
                    case 3:
                        outputPrefix = qh0.b.c();
                        break;
                    case 4:
                        outputPrefix = qh0.b(current.g).c();
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type");
                }
                primitive = new pY(legacyKey, outputPrefix);
                break;
            }
        }
        return primitive;
    }

    /**
     * Builds a parameters template: the type URL, then the serialized key format, then the output
     * prefix mapped back with obj, mirroring what b parses.
     */
    @Override
    public Bp0 h(jk0 parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 0: {
                jP hmacParameters = (jP) parameters;
                XU templateBuilder = YU.val();
                templateBuilder.j("type.googleapis.com/google.crypto.tink.HmacKey");
                DM formatBuilder = fP.at();
                DM paramsBuilder = lP.in();
                int version = hmacParameters.c;
                paramsBuilder.f();
                lP.is((lP) paramsBuilder.d, version);
                GO hashType = (GO) nP.c.obj(hmacParameters.e);
                paramsBuilder.f();
                lP.init((lP) paramsBuilder.d, hashType);
                lP params = (lP) paramsBuilder.c();
                formatBuilder.f();
                fP.init((fP) formatBuilder.d, params);
                formatBuilder.f();
                fP.is((fP) formatBuilder.d, hmacParameters.b);
                templateBuilder.k(((fP) formatBuilder.c()).g());
                templateBuilder.i((ph0) nP.b.obj(hmacParameters.d));
                return Bp0.b((YU) templateBuilder.c());
            }
            case 6: {
                tY kmsParameters = (tY) parameters;
                XU templateBuilder = YU.val();
                templateBuilder.j("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                DM formatBuilder = xV.to();
                String keyUri = kmsParameters.b;
                formatBuilder.f();
                xV.init((xV) formatBuilder.d, keyUri);
                templateBuilder.k(((xV) formatBuilder.c()).g());
                templateBuilder.i(uY.b(kmsParameters.c));
                return Bp0.b((YU) templateBuilder.c());
            }
            default: {
                wY envelopeParameters = (wY) parameters;
                XU templateBuilder = YU.val();
                templateBuilder.j("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                templateBuilder.k(xY.c(envelopeParameters).g());
                templateBuilder.i(xY.d(envelopeParameters.b));
                return Bp0.b((YU) templateBuilder.c());
            }
        }
    }

    /**
     * Parses a serialized key. The URL check runs before the try, so a wrong URL stays an
     * IllegalArgumentException.
     */
    @Override
    public gT i(Ap0 serialized) throws GeneralSecurityException {
        switch (this.kind) {
            case 3: {
                gc0 policy = gc0.m;
                if (!serialized.b.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    cP protoKey = cP.val(serialized.d, nF.b());
                    if (protoKey.in() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    S1 builder = jP.c();
                    // The key size parameter is taken from the actual length of the stored key
                    // bytes, not from a separate field.
                    builder.d = protoKey.to().size();
                    builder.f = protoKey.of().of();
                    builder.g = (hP) nP.c.t(protoKey.of().to());
                    builder.h = (iP) nP.b.t(serialized.f);
                    jP hmacParameters = builder.s();
                    m9 keyBuilder = new m9(19, false);
                    keyBuilder.d = null;
                    keyBuilder.e = null;
                    keyBuilder.c = hmacParameters;
                    // The secret bytes are wrapped using the same gc0.m policy that e uses to read
                    // them back.
                    keyBuilder.d = Nm0.r(protoKey.to().k(), policy);
                    keyBuilder.e = serialized.g;
                    return keyBuilder.o();
                } catch (qT | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
            }
            case 9:
                if (!serialized.b.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                try {
                    vV protoKey = vV.of(serialized.d, nF.b());
                    if (protoKey.on() != 0) {
                        // The message embeds the whole parsed proto, not just its version number.
                        throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + protoKey);
                    }
                    String keyUri = protoKey.is().on();
                    M1 variant = uY.c(serialized.f);
                    return sY.err(new tY(keyUri, variant), serialized.g);
                } catch (qT e) {
                    throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                }
            default:
                if (!serialized.b.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                try {
                    CV protoKey = CV.of(serialized.d, nF.b());
                    if (protoKey.on() != 0) {
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + protoKey);
                    }
                    // Rebuilds parameters from the stored format and output prefix, then attaches
                    // serialized.g through vY.err.
                    return vY.err(xY.b(protoKey.is(), serialized.f), serialized.g);
                } catch (qT e) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                }
        }
    }
}
