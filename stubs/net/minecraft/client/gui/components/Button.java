// Stand-in for the game's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Button(OnPress onPress) {
    /**
     * Drops the message, unlike the game's builder.
     */
    public static Builder builder(final Component message, final OnPress onPress) {
        return new Builder(onPress);
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(OnPress onPress) {
        public Builder width(final int width) {
            return this;
        }

        public Button build() {
            return new Button(onPress);
        }
    }
}
