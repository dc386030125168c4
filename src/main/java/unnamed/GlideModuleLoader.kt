package unnamed

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule

/**
 * Glide's manifest module loading (reflective GlideModule creation): library code that R8 had merged into AppUtils8. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object GlideModuleLoader {
    /**
     * Loads a class by name, creates it through its no-argument constructor and returns it only
     * when it is an OkHttpGlideModule. The class needs an accessible no-argument constructor,
     * otherwise a RuntimeException wrapping the reflective failure is thrown.
     */
    @JvmStatic
    fun loadGlideModule(className: String): OkHttpGlideModule? {
      // An unknown class name becomes an IllegalArgumentException that keeps the
      // ClassNotFoundException as its cause.
      val clazz = try {
        Class.forName(className)
      } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
      }
      // Each reflective failure is rethrown through throwGlideModuleError, so the caller sees one
      // RuntimeException type with the original exception as its cause. An exception thrown inside
      // the constructor arrives here as InvocationTargetException.
      val module = try {
        clazz.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throw throwGlideModuleError(clazz, e)
      } catch (e: IllegalAccessException) {
        throw throwGlideModuleError(clazz, e)
      } catch (e: NoSuchMethodException) {
        throw throwGlideModuleError(clazz, e)
      } catch (e: InvocationTargetException) {
        throw throwGlideModuleError(clazz, e)
      }
      // A class that loads and instantiates but has the wrong type is reported through
      // Failures.fail. Callers must then handle a null result.
      if (module is OkHttpGlideModule) {
        return module
      } else {
        Failures.fail(StringConcat.withPrefix(module, "Expected instanceof GlideModule, but found: "))
        return null
      }
    }

    /**
     * Declared to return Nothing, so it always throws. Callers still write "throw" in front of it
     * so every catch branch visibly ends the expression.
     */
    @JvmStatic
    fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
      throw RuntimeException(
        AppUtils6.concatClass(
          clazz,
          "Unable to instantiate GlideModule implementation for ",
        ),
        e,
      )
    }
}
