// Stand-in for KJFrame's BindView (no registry serves KJFrame): marks a field that
// FrameActivity fills from findViewById(id), with the activity as its click listener when click is true.
package org.kymjs.kjframe.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int id();

    boolean click() default false;
}
