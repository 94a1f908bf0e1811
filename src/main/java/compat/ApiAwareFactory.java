/*
 * Supplies Kotlin's default Random: PlatformThreadLocalRandom when the API level is at least 24 or
 * cannot be read, otherwise the JDK 7 choice from the superclass. BuildVersion reads
 * Build.VERSION.SDK_INT by reflection once, when that class is first loaded, and keeps the result
 * fixed.
 */
package compat;

import java.lang.reflect.Field;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class ApiAwareFactory extends JDK7PlatformImplementations {

   // Unknown SDK levels (not running on Android) count as supported.
   private boolean isApiAtLeast(int minSdk) {
      Integer sdk = BuildVersion.sdkInt;
      return sdk == null || sdk >= minSdk;
   }

   @Override
   public Random defaultPlatformRandom() {
      return isApiAtLeast(24) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
   }

   private static final class BuildVersion {

      public static final BuildVersion INSTANCE = new BuildVersion();
      public static final Integer sdkInt = computeSdkInt();

      private BuildVersion() {
      }

      // Read via reflection so this also loads outside Android.
      private static Integer computeSdkInt() {
         Integer value = null;
         try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Field field = versionClass.getField("SDK_INT");
            Object fieldValue = field.get(null);
            if (fieldValue instanceof Integer) {
               value = (Integer) fieldValue;
            }
         } catch (Throwable ignored) {
            value = null;
         }

         // A missing class or field, a non-Integer value, or a level of zero or less all become
         // null, which isApiAtLeast treats as supported.
         return (value != null && value > 0) ? value : null;
      }
   }
}
