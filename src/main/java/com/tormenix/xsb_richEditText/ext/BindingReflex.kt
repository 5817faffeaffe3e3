/*
 * Finds a page's ViewBinding class by reflection and calls its static inflate. bindingClass reads
 * the type arguments of each generic superclass, from the page class upward. For example, a
 * fragment extending BaseUIFragment<IncludeLinkCommentBinding> yields IncludeLinkCommentBinding on
 * the first step.
 */
package com.tormenix.xsb_richEditText.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditText.base.FrameView
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a page class names as its type argument (the first concrete
 * ViewBinding class up its superclass chain) through the binding's static inflate.
 */
object BindingReflex {

    fun <VB : ViewBinding> reflexViewBinding(clazz: Class<out FrameView<VB>>, inflater: LayoutInflater): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(clazz).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    }

    fun <VB : ViewBinding> reflexViewBinding(clazz: Class<out FrameView<VB>>, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(clazz).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attach) as VB
    }

    private fun bindingClass(clazz: Class<*>): Class<*> {
        var c: Class<*>? = clazz
        while (c != null) {
            val type = c.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach {
                    // A type variable, such as the one on an intermediate generic class, is not a
                    // Class and is skipped, so the search moves on up the chain. Type arguments of
                    // interfaces are never examined.
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            c = c.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument on $clazz")
    }
}
