// Stand-in for the game: a button with a label that runs its action when pressed.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private final Consumer<class_4185> onPress;
    private class_2561 label;
    public int x;
    public int y;
    public int width;
    public int height;

    private class_4185(class_2561 label, Consumer<class_4185> onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    /**
     * A button built without method_46434 keeps a size of 0 here, while the game's builder
     * defaults to 150 by 20.
     */
    public static Builder method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new Builder(new class_4185(label, onPress));
    }

    public class_2561 label() {
        return label;
    }

    public void method_25355(class_2561 label) {
        this.label = label;
    }

    public void press() {
        onPress.accept(this);
    }

    public record Builder(class_4185 button) {
        public Builder method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
