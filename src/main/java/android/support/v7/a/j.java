package android.support.v7.a;

public final class j {
    public static final int a;
    public static final int b;

    static {
        a = 2131296522;
        b = 2131296527;
    }
}
