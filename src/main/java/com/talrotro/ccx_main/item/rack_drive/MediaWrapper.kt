/*
 * Finds the media for a stack through reflection. resolve tries PlatformHelper's static get plus
 * its getMedia method, then a static MediaProviders.get, and stores the found Method and receiver
 * in shared fields. getMedia calls resolve on every call and invokes whatever it stored. Any
 * exception or non-IMedia result becomes null.
 */
package com.talrotro.ccx_main.item.rack_drive

import dan200.computercraft.api.media.IMedia
import dan200.computercraft.shared.platform.PlatformHelper
import java.lang.reflect.Method
import net.minecraft.class_1799

object MediaWrapper {

    /**
     * Stays null until one of the lookups in resolve succeeds.
     */
    var getMediaMethod: Method? = null
    /**
     * Stays null when only the static fallback is found, since Method.invoke ignores the receiver
     * for static methods.
     */
    var platformHelperInstance: Any? = null

    // Looks up the media lookup via reflection, falling back to MediaProviders.get when PlatformHelper is unavailable.
    fun resolve() {
        try {
            val clazz = Class.forName("dan200.computercraft.shared.platform.PlatformHelper")
            val getMethod = clazz.getDeclaredMethod("get")
            getMethod.isAccessible = true
            val helper = getMethod.invoke(null)
            val method = clazz.getDeclaredMethod("getMedia", class_1799::class.java)
            method.isAccessible = true
            // Both fields are assigned only after every step succeeds, so a failed lookup leaves
            // neither half-set.
            platformHelperInstance = helper
            getMediaMethod = method
        } catch (_: NoSuchMethodException) {

        } catch (_: ClassNotFoundException) {

        }

        if (getMediaMethod == null) {
            try {
                val clazz = Class.forName("dan200.computercraft.impl.MediaProviders")
                getMediaMethod = clazz.getDeclaredMethod("get", class_1799::class.java)
            } catch (_: NoSuchMethodException) {

            } catch (_: ClassNotFoundException) {

            }
        }
    }

    fun getMedia(stack: class_1799): IMedia? {
        resolve()
        val m = getMediaMethod
        val instance = platformHelperInstance
        return if (m != null) {
            try {
                m.invoke(instance, stack) as? IMedia
            } catch (_: Exception) {
                null
            }
        } else {
            // Reached only when neither reflective lookup found a method.
            PlatformHelper.get().getMedia(stack)
        }
    }
}
