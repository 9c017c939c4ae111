// Stands in for Fabric Loader's Mixin bootstrap service: names the service, nothing to prepare.
package net.fabricmc.loader.impl;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public final class MixinBootstrapImpl implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Elysium stand-in";
    }

    @Override
    public String getServiceClassName() {
        return MixinServiceImpl.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
