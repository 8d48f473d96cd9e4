package hk.teldato.swedawatch;

public final class RawResources {
    /**
     * The only raw resource, the find-me alert sound; copied into readers at compile time like the
     * others.
     */
    public static final int findmealert = 2130968576;
}
