/*
 * Holds nine int constants whose values share the high half 0x7f05. Their low halves count from
 * 0x0000 to 0x0008 in declaration order, so no two values match.
 */
package hk.teldato.swedawatch;

public final class InstructionResources {

    public static final int instruction_icon_1 = 0x7f050000;

    public static final int instruction_icon_2 = 0x7f050001;

    public static final int instruction_icon_3 = 0x7f050002;

    public static final int instruction_icon_4 = 0x7f050003;

    public static final int instruction_string_1 = 0x7f050004;


    public static final int instruction_string_2 = 0x7f050005;

    public static final int instruction_string_3 = 0x7f050006;

    public static final int instruction_string_4 = 0x7f050007;

    public static final int service_target_device = 0x7f050008;
}
