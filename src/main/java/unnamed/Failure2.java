package unnamed;

/**
 * A failed delivery state (DeliveryTracker). timestamp is taken at construction and compared in equals, so two
 * failures with identical fields are unequal unless created in the same millisecond.
 */
public final class Failure2 extends ResultState {

    public final FailureReason reason;
    public final String detail;

    public final int attempts;
    public final long timestamp;

    /** A failure with no attempts counted yet. */
    public Failure2(FailureReason reason, String detail) {
        this(reason, detail, 0, 4);
    }

    public Failure2(
        FailureReason reason,
        String detail,
        int attempts,
        int defaultsMask
    ) {
      super();
      int effectiveAttempts;
      Checks.checkNotNull(reason, "reason");
     // Bit 4 of the defaults mask resets the attempt count to 0.
     resolveAttempts: {
        if((defaultsMask & 4) != 0) {
         effectiveAttempts = 0;
           break resolveAttempts;
        }

        effectiveAttempts = attempts;
       }
      long now = System.currentTimeMillis();
      this.reason = reason;
       this.detail = detail;
       this.attempts = effectiveAttempts;
      this.timestamp = now;
     }
   public boolean equals(Object other) {
         if(this == other) {
          return true;
          }

        if(!(other instanceof Failure2)) {
        	 return false;
           }

            Failure2 that = (Failure2)other;
           if(this.reason != that.reason) {
	    return false;
         } else if(!Checks.areEqual(this.detail, that.detail)) {
         return false;
         } else if(this.attempts != that.attempts) {
         return false;
         } else {
        	 return this.timestamp == that.timestamp;
                }
        }

    public int hashCode() {
      return Logger.hashStep(this.attempts, (this.reason.hashCode() * 31 + (this.detail == null ? 0 : this.detail.hashCode())) * 31, 31) + Long.hashCode(this.timestamp);
         }

    public String toString() {
         StringBuilder text = new StringBuilder("Failed: ");
        text.append(this.reason);
         String suffix;
         // A null detail is omitted, so the text is "Failed: X" rather than "Failed: X - detail".
         if (this.detail == null || (suffix = " - " + this.detail) == null) {
        	 suffix = "";
            }

          text.append(suffix);
       return text.toString();
	}

 }
