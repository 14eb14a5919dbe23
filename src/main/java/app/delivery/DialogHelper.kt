/*
 * Gathers two kinds of helpers behind one class. Static companion functions build and show
 * non-cancelable dialogs with an inflated custom title, show or hide the soft keyboard, rotate an
 * arrow view, build a TurnoVirtualFragment with its arguments and tidy text. An instance
 * implements many Glide and app interfaces at once, and inside each overridden method its `type`
 * picks which data to handle or which object to return. The only field is the immutable `type`, so
 * one object can fill several of those roles.
 */
package app.delivery

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import bitmap.ByteBufferDataSource
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.engine.cache.DiskCache
import concurrent.ExecutorWrapper
import defaults.Defaults
import engine.PooledResource
import app.ui.DialogFactory as DialogClickListener
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.executor.GlideExecutor
import flags.FlagSupplier
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.callbacks.DialogDismissListener as SimpleClickListener
import inject.Provider
import app.listeners.ConfirmListener as ResultListener
import app.listeners.ConfirmListener as ActionListener
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.util.ByteBufferUtil

import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.J3
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.M4_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.measurement.z4_2
import com.google.android.material.textfield.TextInputLayout
import com.telsalin.pap.R

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.text.Normalizer
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import java.util.regex.Pattern

/** The dialogs' shared style step: the dialog is not cancelable. */
private fun AlertBuilder.applyStyle() = setCancelable(false)

/**
 * `type` is fixed at construction. read, encode, get, build, create and the two media initializers
 * each switch on it, while the other overrides ignore it. Only the branches matching an instance's
 * type give type-specific results: type 14 makes encode write a ByteBuffer, and type 13 makes
 * build return a FileLoader.
 */
class DialogHelper(@JvmField val type: Int) : FactoryPools.Factory<Any>, DiskCache,
    GlideExecutor.UncaughtThrowableStrategy, ModelLoaderFactory<Any, Any>, Encoder<Any>, FileLoader.FileOpener<Any>,
    Downsampler.DecodeCallbacks, Lifecycle, Provider, FlagSupplier {

    companion object {
        /**
         * Shows a one-button dialog whose positive button forwards clicks to resultListener
         * through a DialogClickListener tagged with 0. The shown dialog is not returned, so the
         * caller cannot dismiss it from outside. Because applyStyle makes it non-cancelable, that
         * button is the user's only way to close it.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String?,
            message: String?,
            confirmText: String?,
            resultListener: ResultListener
        ) {
            // A fresh title view is inflated for every dialog, since a View can have only one
            // parent.
            val titleView = createTitleView(context, title)

            val builder = AlertBuilder(context).apply {
                setCustomTitle(titleView) // Título personalizado
                setMessage(message) // Mensaje
                applyStyle()
                setPositiveButton(confirmText, DialogClickListener(resultListener, 0))
            }
            // Crear y mostrar el diálogo
            builder.show()
        }

        /**
         * Same layout as showConfirmDialog but with no caller callback. The button gets a
         * SimpleClickListener built from the fixed value 21, so the caller is not told about the
         * click.
         */
        @JvmStatic
        fun showSimpleDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonText: String?
        ) {
            val titleView = createTitleView(context, title)

            // Crear el diálogo
            val builder = AlertBuilder(context).apply {
                setCustomTitle(titleView) // Título personalizado
                setMessage(message) // Mensaje
                applyStyle()
                setPositiveButton(buttonText, SimpleClickListener(21))
            }

            // Crear y mostrar el diálogo
            builder.show()
        }

        /**
         * Both buttons share the one nullable onConfirm listener. They are wrapped with different
         * tags, 1 for the negative button and 2 for the positive one, and that tag is all that
         * separates them.
         */
        @JvmStatic
        fun showTwoButtonDialog(
            context: Context, title: String?, message: String?,
            cancelButtonText: String?, confirmButtonText: String?,
            onConfirm: ResultListener?
        ) {
            val titleView = createTitleView(context, title)

            val builder = AlertBuilder(context).apply {
                setCustomTitle(titleView) // Título personalizado
                setMessage(message) // Mensaje
                applyStyle()
                setNegativeButton(cancelButtonText, DialogClickListener(onConfirm, 1))
                setPositiveButton(confirmButtonText, DialogClickListener(onConfirm, 2))
            }
            // Crear y mostrar el diálogo
            builder.show()
        }

        /**
         * Matches showConfirmDialog, except that the listener may be null and the click wrapper
         * carries tag 3.
         */
        @JvmStatic
        fun showDialogWithAction(
            context: Context, title: String?, message: String?, buttonText: String?,
            onActionClick: ActionListener?
        ) {
            val titleView = createTitleView(context, title)

            val builder = AlertBuilder(context).apply {
                setCustomTitle(titleView) // Título personalizado
                setMessage(message) // Mensaje
                applyStyle()
                setPositiveButton(buttonText, DialogClickListener(onActionClick, 3))
            }
            // Crear y mostrar el diálogo
            builder.show()
        }

        /**
         * Unlike the other dialogs, this uses the framework AlertDialog.Builder themed with
         * CustomAlertDialog and returns the created dialog. The user cannot cancel it, so the
         * caller must keep the returned reference and dismiss it when the work ends.
         */
        @JvmStatic
        fun showLoadingDialog(context: Context): AlertDialog {
            val className = context::class.java.simpleName
            val loadingView = LayoutInflater.from(context).inflate(R.layout.loading_layout, null)
            // The check compares the runtime class's simple name. Only a context whose class is
            // named exactly ActivityCantidadFarmacias gets the replacement text; a subclass or a
            // wrapper context keeps the layout's default text.
            if (className == "ActivityCantidadFarmacias") {
                val myText = loadingView.findViewById<TextView>(R.id.tvByName)
                myText.text = "Validando la disponibilidad\n de tus medicamentos"
            }
            val loadingDialog = AlertDialog.Builder(
                ContextThemeWrapper(context, R.style.CustomAlertDialog))
                .setView(loadingView)
                .setCancelable(false) // Evita que se cierre al tocar fuera
                .create()

            // A transparent window background keeps the dialog frame from being drawn, so only the
            // inflated layout shows.
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog.show()

            return loadingDialog
        }

        /**
         * Rotation is absolute: 180° when expanded and 0° when not, so repeated calls with the
         * same state leave the view where it is. The return value equals isExpanded. With animate
         * false the duration is 0 and the view jumps straight to the target angle.
         */
        @JvmStatic
        fun rotateArrow(view: View, isExpanded: Boolean, animate: Boolean): Boolean {
            val duration = if (animate) 200L else 0L
            return if (isExpanded) {
                view.animate().setDuration(duration).rotation(180f)
                true
            } else {
                view.animate().setDuration(duration).rotation(0f)
                false
            }
        }

        /**
         * Putting the JSON text under "jsonObject" and the flag under "bPopUp" in the arguments
         * Bundle, rather than on fields, lets them survive the framework recreating the fragment.
         */
        @JvmStatic
        fun newInstance(json: String, bPopUp: Boolean): TurnoVirtualFragment {
            val fragment = TurnoVirtualFragment()
            val args = Bundle()
            args.putString("jsonObject", json)
            args.putBoolean("bPopUp", bPopUp)
            fragment.arguments = args
            return fragment
        }

        /**
         * Lowercases the whole string with the default locale, then titlecases only its first
         * character. For example, "hOLA MUNDO" becomes "Hola mundo", and an empty string comes
         * back unchanged.
         */
        @JvmStatic
        fun capitalize(text: String): String {
            var text = text
            text = text.lowercase(Locale.getDefault())
            if (!text.isEmpty()) {
                val first = text[0]
                text = (if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()) +
                    text.substring(1)
            }
            return text
        }

        @JvmStatic
        fun removeAccents(input: String): String {
            // NFD splits an accented letter into its base letter and a combining mark, and the
            // regex then deletes runs of those marks. So "canción" becomes "cancion" and "ñ"
            // becomes "n". Letters with no decomposition, such as "ø", pass through unchanged.
            val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
            return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(normalized)
                .replaceAll("")
        }

        /**
         * Only the view's window token is used, so any view in the target window will do.
         */
        @JvmStatic
        fun hideKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }

        /**
         * SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
         * decline to show the keyboard.
         */
        @JvmStatic
        fun showKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Inflated with no parent, so the title layout's root layout params are not applied; the
         * suppressed lint warning concerns exactly this. A null title leaves the TextView empty.
         */
        @JvmStatic
        @SuppressLint("InflateParams")
        fun createTitleView(context: Context, title: String?): View {
            val titleView = LayoutInflater.from(context).inflate(R.layout.dialog_title,
                null, false)
            titleView.findViewById<TextView>(R.id.dialog_title_text).text = title
            return titleView
        }

        /**
         * Clears only when an error is showing. Turning isErrorEnabled off afterwards also removes
         * the space the layout reserved for error text.
         */
        @JvmStatic
        fun clearError(inputLayout: TextInputLayout) {
            if (inputLayout.error != null) {
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            }
        }
    }

    // Devuelve el valor del flag que corresponde al tipo
    override fun read(): Any? {
        // Each branch fetches the object held by a holder's `r` and casts it through the listed
        // types, which throws ClassCastException on a mismatch. It then returns a static field's
        // a() cast to the branch's type. Types 0, 2, 13, 17, 23, 26 and the else branch narrow a
        // Long with toInt(), keeping only its low 32 bits (4294967301 becomes 5). Type 1 returns
        // the Long as is.
        return when (type) {
            0 -> {
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.c.a() as Long).toInt()
            }
            1 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.F.a() as Long
            }
            2 -> {
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.k.a() as Long).toInt()
            }
            3 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.A.a() as String?
            }
            4 -> {
                x3_2.r.get() as A3_2 as z3_2
                z3_2.b.a() as Boolean
            }
            5 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.f.a() as String?
            }
            6 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.X.a() as String?
            }
            7 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.C.a() as String?
            }
            8 -> {
                P3_2.r.get() as S3_2 as R3_2
                R3_2.b.a() as Boolean
            }
            9 -> {
                P3_2.r.get() as S3_2 as R3_2
                R3_2.c.a() as Boolean
            }
            10 -> {
                m4_2.r.get() as l4_2 as o4_2
                o4_2.b.a() as Boolean
            }
            11 -> {
                q3_2.r.get() as o3_2 as s3_2
                s3_2.e.a() as String?
            }
            12 -> {
                K4_2.r.get() as J4_2 as M4_2
                M4_2.a.a() as Boolean
            }
            13 -> {
                w3_2.r.get() as v3_2 as y3_2
                (y3_2.a.a() as Long).toInt()
            }
            14 -> {
                J3.r.get() as M3_2 as L3_2
                L3_2.b.a() as Boolean
            }
            15 -> {
                U3_2.r.get() as T3_2 as W3_2
                W3_2.a.a() as Boolean
            }
            16 -> {
                E4_2.r.get() as D4_2 as G4_2
                G4_2.b.a() as Boolean
            }
            17 -> {
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.K.a() as Long).toInt()
            }
            18 -> {
                b4_2.r.get() as e4_2 as d4_2
                d4_2.a.a() as Boolean
            }
            19 -> {
                h4_2.r.get() as k4_2 as j4_2
                j4_2.a.a() as Boolean
            }
            20 -> {
                t4_2.r.get() as w4_2 as v4_2
                v4_2.d.a() as Boolean
            }
            21 -> {
                t4_2.r.get() as w4_2 as v4_2
                v4_2.a.a() as Boolean
            }
            22 -> {
                t4_2.r.get() as w4_2 as v4_2
                v4_2.e.a() as Boolean
            }
            23 -> {
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.S.a() as Long).toInt()
            }
            24 -> {
                t4_2.r.get() as w4_2 as v4_2
                v4_2.g.a() as Boolean
            }
            25 -> {
                z4_2.r.get() as C4_2 as B4_2
                B4_2.b.a() as Boolean
            }
            26 -> {
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.M.a() as Long).toInt()
            }
            27 -> {
                I3_2.r.get() as H3_2 as K3_2
                K3_2.a.a() as Boolean
            }
            28 -> {
                C3_2.r.get() as B3_2 as E3_2
                E3_2.a.a() as Boolean
            }
            else -> {
                // Any type outside 0–28, negatives included, lands here and reads s3_2.J.
                q3_2.r.get() as o3_2 as s3_2
                (s3_2.J.a() as Long).toInt()
            }
        }
    }

    // Together with open and close, this forms the FileOpener that build hands to FileLoader for
    // type 13. open yields a read-only ParcelFileDescriptor, this reports its class, and close
    // releases it.
    override fun getDataClass(): Class<Any> {
        @Suppress("UNCHECKED_CAST")
        return ParcelFileDescriptor::class.java as Class<Any>
    }

    // data must be a ParcelFileDescriptor such as open returns; anything else fails the cast.
    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as ParcelFileDescriptor).close()
    }

    // Returns true only when the write completed. An IOException is logged if the tag's level
    // allows and becomes false instead of propagating. A cast failure from data of the wrong kind
    // is not caught.
    override fun encode(data: Any, file: File, options: Options): Boolean {
        var encoded = false
        when (type) {
            14 -> {
                val buffer = data as ByteBuffer
                try {
                    ByteBufferUtil.toFile(buffer, file)
                    encoded = true
                } catch (e: IOException) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e)
                    }
                }
            }
            else -> {
                // Every type other than 14 expects a Resource wrapping a GifDrawable and writes
                // that drawable's buffer to file.
                val gifImage = (data as Resource<*>).get() as GifDrawable
                try {
                    ByteBufferUtil.toFile(gifImage.buffer, file)
                    encoded = true
                } catch (e: IOException) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                    }
                }
            }
        }
        return encoded
    }

    // The DiskCache role stores nothing. Every lookup misses with null, and put, delete and clear
    // below do nothing, so a writer passed to put is never invoked.
    override fun get(key: Key): File? {
        return null
    }

    fun registerSelf(activity: Activity) {}

    // Calls onStart at once instead of keeping the listener. A listener added here sees one start
    // immediately and no later events, which is why removeListener has nothing to remove.
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    // For type 28, every call builds a new ExecutorWrapper around a new single-thread executor, so
    // no executor is shared between calls. Other types return Defaults.DEFAULT.
    override fun get(): Any {
        return when (type) {
            28 -> ExecutorWrapper(0, Executors.newSingleThreadExecutor())
            else -> Defaults.DEFAULT
        }
    }

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {}

    override fun onObtainBounds() {}

    // Only logs the throwable, and only when ERROR logging is enabled for the tag; it is not
    // rethrown.
    override fun handle(e: Throwable) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    // A missing file throws FileNotFoundException. The descriptor stays open until close is called
    // with it.
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    // Type 20 wraps a ByteBuffer in ByteBufferDataSource; every other type reads from a
    // ParcelFileDescriptor's file descriptor. initializeExtractor follows the same split, so data
    // must match the instance's type in both.
    fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        when (type) {
            20 -> {
                val buffer = data as ByteBuffer
                retriever.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun put(key: Key, writer: DiskCache.Writer) {}

    override fun delete(key: Key) {}

    override fun clear() {}

    fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    override fun removeListener(listener: LifecycleListener) {}

    @Throws(IOException::class)
    fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        when (type) {
            20 -> {
                val buffer = data as ByteBuffer
                extractor.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    // Type 17 builds a StringLoader that delegates to the factory's Uri-to-ParcelFileDescriptor
    // loader. Every type other than 13 and 17 builds a UrlLoader over the GlideUrl-to-InputStream
    // loader. The unchecked casts only widen the generic types for the return.
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (type) {
            // Type 13 loads files through this same class acting as opener.
            13 -> FileLoader(this) as ModelLoader<Any, Any>
            17 -> StringLoader(factory.build(Uri::class.java, ParcelFileDescriptor::class.java)) as ModelLoader<Any, Any>
            else -> UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java)) as ModelLoader<Any, Any>
        }
    }

    override fun teardown() {}

    // Returns a new object on every call: a PooledResource for type 10 and an empty ArrayList
    // otherwise.
    override fun create(): Any {
        return when (type) {
            10 -> PooledResource()
            else -> ArrayList<Any?>()
        }
    }
}
