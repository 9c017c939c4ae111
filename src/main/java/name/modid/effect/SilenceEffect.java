/*
 * A status effect with no custom behavior, built with a fixed category and color 0x333333.
 */
package name.modid.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class SilenceEffect extends class_1291 {
    public SilenceEffect() {
        super(class_4081.field_18272, 0x333333);
    }
}
