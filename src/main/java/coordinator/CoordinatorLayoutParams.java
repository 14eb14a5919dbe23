/*
 * Per-child layout parameters for a CoordinatorLayout. They hold gravity, anchor, inset edge,
 * keylines, an optional Behavior, and scratch state used during layout and nested scrolling. The
 * attribute constructor reads the styled attributes, resolves a Behavior class name, and creates
 * the Behavior by reflection through a per-thread constructor cache. It then tells the Behavior it
 * is attached, once all fields are set.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import styleable.LayoutAttrs;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public View anchorView;
    public int anchorGravity = 0;
    public int anchorId = -1;
    public int anchorKeyline = 0;
    public int gravity = 0;
    public boolean hasBehaviorClass = false;
    public int insetEdge = 0;
    public int keyline = -1;
    public boolean dodgeInsetsSet;
    public int childLeft;
    public int childTop;
    public boolean didChangeAfterNestedScroll;
    public boolean didBlockInteraction;
    public boolean dependsOnAnchor;
    public View dependencyView;
    public Behavior behavior;
    public final Rect tmpRect = new Rect();

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, LayoutAttrs.layoutParams);
        // Each index refers to an entry of LayoutAttrs.layoutParams; any attribute left unset
        // keeps the default given here, for example keyline -1 and anchorId -1.
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.insetEdge = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.anchorGravity = a.getInt(5, 0);
        this.anchorKeyline = a.getInt(4, 0);
        this.hasBehaviorClass = a.hasValue(3);
        if (this.hasBehaviorClass) {
            this.behavior = inflateBehavior(context, attrs, a.getString(3));
        }
        // The behavior class name was already read above, because the TypedArray must not be used
        // after recycle.
        a.recycle();
        Behavior behavior = this.behavior;
        if (behavior != null) {
            // Notified only after every attribute field is filled, so the Behavior can read the
            // final values.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    private static Behavior inflateBehavior(Context context, AttributeSet attrs, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // A leading dot is relative to the app package, so ".MyBehavior" in package "com.example"
        // becomes "com.example.MyBehavior". A name with no dot gets the widget package prefix. Any
        // other dotted name is used as is.
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        } else if (name.indexOf('.') < 0) {
            String prefix = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            if (!TextUtils.isEmpty(prefix)) {
                name = prefix + '.' + name;
            }
        }
        try {
            // Constructors are cached per thread, keyed by the resolved name, so inflating the
            // same Behavior again skips the class lookup.
            ThreadLocal behaviorInit = CoordinatorLayout.sConstructors;
            Map constructors = (Map) behaviorInit.get();
            if (constructors == null) {
                constructors = new HashMap<>();
                behaviorInit.set(constructors);
            }
            Constructor c = (Constructor) constructors.get(name);
            if (c == null) {
                c = Class.forName(name, false, context.getClassLoader())
                        .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                c.setAccessible(true);
                constructors.put(name, c);
            }
            return (Behavior) c.newInstance(context, attrs);
        } catch (Exception e) {
            // Any failure, such as a missing class or a missing (Context, AttributeSet)
            // constructor, aborts inflation of the layout.
            throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
        }
    }

    /**
     * Direction 0 reports the nested-scroll change flag, 1 reports the anchor dependency, and any
     * other value is false.
     */
    public final boolean isDirectionSatisfied(int dir) {
        if (dir == 0) {
            return this.didChangeAfterNestedScroll;
        } else if (dir == 1) {
            return this.dependsOnAnchor;
        } else {
            return false;
        }
    }

    /**
     * These copy constructors copy only the base size and margin fields; anchor, keyline, behavior
     * and the other fields keep their defaults.
     */
    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super(p);
    }
}
