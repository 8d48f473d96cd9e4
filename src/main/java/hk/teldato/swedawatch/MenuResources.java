package hk.teldato.swedawatch;

public final class MenuResources {
    /**
     * The only menu constant, copied into readers at compile time like the others.
     */
    public static final int findmealert = 2130968576;
}
