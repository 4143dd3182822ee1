// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1).
package net.minecraft.network.chat;

public interface Component {
    String getString();

    Style m_7383_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    // Without a language loaded a translatable component reads as its key.
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
