// Stand-in for net.minecraftforge.api.distmarker.OnlyIn (Forge 47).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike Forge, nothing here strips members marked for the other side.
 */
@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
