package unnamed;

/**
 * Shared composable lambda singletons. Each integer is that lambda's group key and must stay fixed
 * and distinct, so slots keep matching across recompositions.
 */
public abstract class ComposableLambdas {
    public static final ActionHandle lambda1 = new ActionHandle(-912477954, LambdaBody.ONE, false);
    public static final ActionHandle lambda2 = new ActionHandle(1281126135, LambdaBody.TWO, false);
    public static final ActionHandle lambda3 = new ActionHandle(1296220657, LambdaBody.THREE, false);
    public static final ActionHandle lambda4 = new ActionHandle(1520962695, LambdaBody.FOUR, false);
    public static final ActionHandle lambda5 = new ActionHandle(1326605945, LambdaBody.FIVE, false);
    public static final ActionHandle lambda6 = new ActionHandle(1073629457, LambdaBody.SIX, false);
    public static final ActionHandle lambda7 = new ActionHandle(-448435661, ScreenLambda.CHANNEL_HEADER, false);
    public static final ActionHandle lambda8 = new ActionHandle(-1308330512, ScreenLambda.CHANNEL_ROW, false);
    public static final ActionHandle lambda9 = new ActionHandle(-1650179523, LambdaBody.SEVEN, false);
    public static final ActionHandle lambda10 = new ActionHandle(77713452, LambdaBody.EIGHT, false);
}
