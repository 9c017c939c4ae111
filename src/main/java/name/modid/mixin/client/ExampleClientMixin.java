/*
 * Client-only hooks on class_310: an empty head injection into method_1514, and a return injection
 * into method_36561. When method_1478 yields a class_3300, the return hook checks whether three
 * texture resources exist in the elysium namespace and appends one JSON line per texture to a
 * debug log file. Any exception on that path is logged as a JSON line of its own, and a failure
 * while writing that line is swallowed, so exceptions from either write stay inside the hook.
 */
package name.modid.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
	@Inject(at = @At("HEAD"), method = "method_1514")
	private void init(CallbackInfo info) {
	}

	/**
	 * With remap = false, Mixin looks up method_36561 by this exact name rather than through its
	 * name mapping.
	 */
	@Inject(at = @At("RETURN"), method = "method_36561", remap = false)
	private void onResourceReload(CallbackInfoReturnable<?> cir) {
		// #region agent log
		try {
			class_310 mc = (class_310)(Object)this;
			if (mc.method_1478() instanceof net.minecraft.class_3300) {
				net.minecraft.class_3300 rrm = (net.minecraft.class_3300) mc.method_1478();
				java.io.File logFile = new java.io.File("c:\\Users\\devuser\\Desktop\\Elysium - Copy\\.cursor\\debug.log");
				logFile.getParentFile().mkdirs();
				// The writer opens in append mode, so each reload adds lines rather than replacing
				// the file, and mkdirs above creates any missing parent folders first.
				java.io.FileWriter fw = new java.io.FileWriter(logFile, true);
				
				String[] testTextures = {"equilibrium_inquisitor", "aetherius_acolyte", "abyssal_initiate"};
				for (String tex : testTextures) {
					// Each name becomes elysium:textures/item/<name>.png, for example
					// elysium:textures/item/abyssal_initiate.png, and exists is true when
					// method_14486 returns a present Optional.
					net.minecraft.class_2960 texLoc = net.minecraft.class_2960.method_60655("elysium", "textures/item/" + tex + ".png");
					boolean exists = rrm.method_14486(texLoc).isPresent();
					fw.write(String.format("{\"sessionId\":\"debug-session\",\"runId\":\"run1\",\"hypothesisId\":\"E\",\"location\":\"ExampleClientMixin.java:onResourceReload\",\"message\":\"Checking if texture resource exists\",\"data\":{\"textureName\":\"%s\",\"Identifier\":\"%s\",\"exists\":%s},\"timestamp\":%d}\n",
						tex, texLoc.toString(), exists, System.currentTimeMillis()));
				}
				fw.close();
			}
		} catch (Exception e) {
			try {
				java.io.File logFile = new java.io.File("c:\\Users\\devuser\\Desktop\\Elysium - Copy\\.cursor\\debug.log");
				logFile.getParentFile().mkdirs();
				java.io.FileWriter fw = new java.io.FileWriter(logFile, true);
				// A null exception message is formatted as the bare text null inside the quotes.
				fw.write(String.format("{\"sessionId\":\"debug-session\",\"runId\":\"run1\",\"hypothesisId\":\"E\",\"location\":\"ExampleClientMixin.java:onResourceReload\",\"message\":\"Error checking resources\",\"data\":{\"error\":\"%s\"},\"timestamp\":%d}\n",
					e.getMessage(), System.currentTimeMillis()));
				fw.close();
			} catch (Exception ignored) {}
		}
		// #endregion
	}
}
