/*
 * After Minecraft finishes its own window-title update, the cached custom title is applied again,
 * so the game's title never stays in place.
 */
package dev.mireza.titlebar.mixin;

import dev.mireza.titlebar.TitleBarClient;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
	/**
	 * Injecting at RETURN lets the reapply overwrite whatever title the original method just set.
	 */
	@Inject(method = "updateTitle", at = @At("RETURN"))
	private void mireZaTitleBar$reapplyTitle(CallbackInfo ci) {
		// Casting through Object is needed because the mixin class is not a Minecraft subtype at
		// compile time.
		TitleBarClient.reapplyCachedTitle((Minecraft) (Object) this);
	}
}
