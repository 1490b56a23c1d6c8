package unnamed;

/**
 * One frame of the courier's gossip between two neighbours, carried as the payload of a COURIER
 * (type 48) packet: probe, offer, request, delivery, response or receipt. The first byte of the
 * binary form is the frame type; HashChecker.decodeRecord reads what toBinaryPayload writes.
 */
public abstract class CourierFrame {
    public static final int PROBE = 1;
    public static final int OFFER = 2;
    public static final int REQUEST = 3;
    public static final int DELIVERY = 4;
    public static final int RESPONSE = 5;
    public static final int RECEIPT = 6;

    public abstract byte[] toBinaryPayload();
}
