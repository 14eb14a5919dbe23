/*
 * Three static Object slots with no initializer, so each starts null.
 */
package common;

// Static values that the code reads into unused locals.
public final class AppConstants {
   public static Object instance;
   public static Object lock;
   public static Object value;
}
