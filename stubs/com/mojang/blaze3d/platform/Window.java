// Stand-in for the game window; it keeps the title for the launcher and tests.
package com.mojang.blaze3d.platform;

public final class Window {
    private String title;
    private int titleSets;

    /**
     * A hash code here, not the GLFW window handle the game returns.
     */
    public long getWindow() {
        return hashCode();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
        titleSets++;
    }

    public int getTitleSets() {
        return titleSets;
    }
}
