/*
 * Collects up to 10 image attachments, either from a camera capture or from a result with request
 * code 20, shows them in a three-column grid, and reports changes to a DeliveryRequestFragment
 * through the callback. The camera path runs checkPermissionsAndStartCamera, then launchCamera,
 * then onActivityResult. Below API 29 it asks for storage access before camera access.
 * launchCamera points the camera at a temporary file in app-specific storage, and the result
 * handler copies that file into shared storage (MediaStore from Android Q, the public Pictures
 * directory before it), appends the new URI and closes the dialog. imageUris is the one list that
 * the grid, the button state and the callback all read, so every change to it is followed by an
 * adapter refresh and updateButtonsState.
 */
package app.delivery

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter2
import app.listeners.ItemClickListener
import com.telsalin.pap.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class AttachmentPickerDialog : Host(), ItemClickListener
{
    // Replaced by the argument list in onCreateView and handed to the adapter, so the grid shows
    // whatever this list holds after each notifyDataSetChanged.
    @JvmField var imageUris: ArrayList<Uri> = ArrayList<Uri>()
    private lateinit var imageAdapter: MultiViewAdapter2

    // Read from the arguments and only forwarded to the image detail screen when a grid item is
    // opened.
    var costDelivery = ""
    // Every use casts this to DeliveryRequestFragment, so any other ClickHandler set here throws a
    // ClassCastException at that point.
    @JvmField var callback: ClickHandler? = null
    // When true, onViewCreated starts the permission and camera flow at once, with no button
    // press.
    var startCamera = false

    private lateinit var takePictureButton: LinearLayout
    private lateinit var addImageButton: LinearLayout
    private lateinit var takePictureText: TextView
    private lateinit var addImageText: TextView
    private lateinit var takePictureIcon: ImageView
    private lateinit var addImageIcon: ImageView

    private lateinit var recyclerViewImages: RecyclerView
    // The temporary file the camera app writes into; it is set by launchCamera and read back when
    // request 10 returns.
    private lateinit var cameraImageFile: File

    companion object
    {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Referencias al layout
        val view = inflater.inflate(R.layout.dialog_upload_attachment,container,false)

        // With no arguments the list simply stays empty; with arguments it is replaced below.
        imageUris.clear()

        // Obtener los datos pasados como argumentos
        arguments?.let { args ->
            imageUris = args.getSerializable("arg_data") as ArrayList<Uri>
            // A missing key turns into the text "null" here, because toString is applied to the
            // nullable result.
            costDelivery = args.getString("costDelivery").toString()
            startCamera = args.getBoolean("start_camera")
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Restores the capture path after the fragment is recreated while the camera app is open,
        // so the result for request 10 can still find the photo.
        savedInstanceState?.getString("camera_image_file")?.let { cameraImageFile = File(it) }
        takePictureButton = view.findViewById(R.id.take_picture_button)
        addImageButton = view.findViewById(R.id.add_image_button)
        takePictureText = view.findViewById(R.id.take_picture_text)
        takePictureIcon = view.findViewById(R.id.take_picture_icon)
        addImageText = view.findViewById(R.id.add_image_text)
        addImageIcon = view.findViewById(R.id.add_image_icon)

        // Both buttons use the same listener type and are told apart by the second argument.
        takePictureButton.setOnClickListener(AttachImageClickListener(this,0))
        addImageButton.setOnClickListener(AttachImageClickListener(this,1))

        // Applies the limit to the starting list, so a dialog opened with 10 images shows both
        // buttons disabled.
        updateButtonsState()

        val lyManager = GridLayoutManager(context, 3).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        imageAdapter = MultiViewAdapter2(3, imageUris)
        imageAdapter.setClickListener(this)

        recyclerViewImages = view.findViewById(R.id.recyclerViewImages)
        recyclerViewImages.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = lyManager
            adapter = imageAdapter
        }

        if(startCamera)
            checkPermissionsAndStartCamera()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // The lateinit file is unset until the first launch, and reading it before then would
        // throw, so it is saved only once it exists.
        if (::cameraImageFile.isInitialized)
            outState.putString("camera_image_file", cameraImageFile.path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results add nothing, but updateButtonsState at the end still runs.
        if (resultCode == Activity.RESULT_OK)
        {
            // A chosen image is appended and the whole list is pushed to the callback fragment
            // before its counters refresh; unlike a capture, this path keeps the dialog open. A
            // result with no data URI throws at the !! below.
            if (requestCode == 20 && data != null)
            {
                val uri: Uri = data.data!!
                imageUris.add( uri )
                imageAdapter.notifyDataSetChanged()
                recyclerViewImages.scrollToPosition(imageUris.size - 1)
                callback?.let {
                    (it as DeliveryRequestFragment).attachmentUris = imageUris
                    it.updateCounters()
                }
            }

            // The photo is already in cameraImageFile, so this branch only copies it into shared
            // storage and publishes the new URI.
            if (requestCode == 10)
            {
                val imageBitmap: Bitmap
                var fo: OutputStream?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    val resolver: ContentResolver = requireContext().contentResolver
                    val contentValues = ContentValues()

                    // The display name is "IMG_" plus the current milliseconds, for example
                    // IMG_1700000000000_, and the MIME type is set separately.
                    contentValues.put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        "IMG_" + System.currentTimeMillis() + "_"
                    )
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOCUMENTS + "/" + "PhotoCaptures"
                    )
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                    // Inserts into the primary external volume; a null result from insert throws
                    // at !!.
                    val uri: Uri = resolver.insert( MediaStore.Files.getContentUri("external_primary"), contentValues)!!

                    fo = resolver.openOutputStream(uri)
                    if (fo != null)
                    {
                        // Decodes the whole capture into a bitmap and re-encodes it as JPEG at
                        // quality 100.
                        BitmapFactory.decodeFile(cameraImageFile.toString()).compress(Bitmap.CompressFormat.JPEG, 100, fo)
                        fo.flush()
                        fo.close()
                        // Clearing the stream makes the shared copy block at the end skip this
                        // branch, since the image is already written.
                        fo = null
                    }
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                    imageUris.add(uri)
                    imageAdapter.notifyDataSetChanged()
                    recyclerViewImages.scrollToPosition(imageUris.size - 1)
                    callback?.let {
                        (it as DeliveryRequestFragment).showAttachmentPreview(uri)
                    }
                    dismissDialog()
                }
                else
                {
                    // This branch writes into the public Pictures directory, which is why storage
                    // permission is requested below API 29.
                    val folder: String =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .toString()
                    val picName = "IMG_" + System.currentTimeMillis() + "_.jpg"
                    val file = File(folder, picName)
                    // The stream opens here, but the bitmap is written only in the block after the
                    // dialog is dismissed.
                    fo = FileOutputStream(file)
                    val uri = Uri.fromFile(file)
                    imageUris.add(uri)
                    imageAdapter.notifyDataSetChanged()
                    recyclerViewImages.scrollToPosition(imageUris.size - 1)
                    callback?.let {
                        (it as DeliveryRequestFragment).showAttachmentPreview(uri)
                    }
                    dismissDialog()
                }

                // Copia la foto tomada por la cámara al destino público
                if (fo != null)
                {
                    imageBitmap = BitmapFactory.decodeFile(cameraImageFile.toString())
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo)
                    fo.flush()
                    fo.close()
                }
            }
        }
        // Runs for every result, so the button state follows the list size after additions and
        // cancels alike.
        updateButtonsState()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        // Request 200 is the storage permission request made by checkPermissionsAndStartCamera
        // below API 29.
        if (requestCode == 200)
        {
            // An empty permissions array, which is what a cancelled request returns, leads to
            // neither a toast nor a retry.
            if (permissions.isNotEmpty())
            {
                // Request 200 reports a denial, which stops the capture; once granted the capture
                // flow continues.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    showToast("Debe permitir el uso del almacenamiento para continuar con la captura")
                else
                    checkPermissionsAndStartCamera()
            }
        }

        if (requestCode == 100)
        {
            // Request 100 is the camera permission; an empty result skips the toast and also
            // reaches launchCamera.
            if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                showToast("Debe permitir el uso de la camara para continuar con la captura")
            else
                launchCamera()
        }
    }

    override fun onItemClick(aView: View, i: Int)
    {
        // The adapter reports the tapped child view, and its id selects whether the image is
        // opened or removed.
        when (aView.id)
        {
            R.id.rightChangeButton ->
            {
                // The position indexes imageUris directly, so i = 2 opens the third attachment.
                val imgRguri = imageUris[i].toString()
                val costo = costDelivery
                val fragmentImgDetail = ImageDetailFragment2()
                val bundle = Bundle()
                bundle.putString(null, imgRguri)
                bundle.putString("", costo)
                fragmentImgDetail.arguments = bundle
                // The detail screen takes the place of the current nav host fragment, and putting
                // the transaction on the back stack lets Back undo both the removal and the add.
                val oldFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                if (oldFragment != null)
                    transaction.remove(oldFragment)
                transaction.add(R.id.nav_host_fragment, fragmentImgDetail, null)
                transaction.addToBackStack(ContentValues.TAG)
                transaction.commit()
                dismissDialog()
            }

            R.id.rightEliminateButton ->
            {
                // Removing one of 10 images leaves 9, so updateButtonsState below turns both add
                // buttons back on.
                imageUris.removeAt(i)
                imageAdapter.notifyDataSetChanged()
                callback?.let {
                    (it as DeliveryRequestFragment).updateCounters()
                }
                updateButtonsState()
            }
        }
    }

    fun checkPermissionsAndStartCamera() {
        // Below API 29 the capture is copied into the public Pictures directory, so write access
        // to storage is requested first; the camera request waits for its result.
        if (Build.VERSION.SDK_INT < 29) {
            // If storage access is missing, the flow stops here and resumes from
            // onRequestPermissionsResult once request 200 is granted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200)
                return
            }
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        } else {
            launchCamera()
        }
    }

    private fun launchCamera()
    {
        // Ten attachments is the limit; at that size the camera is not opened and a toast is shown
        // instead.
        if (imageUris.size == 10)
        {
            showToast("Se pueden adjuntar maximo 10 imágenes")
        }
        else
        {
            // App-specific external storage needs no runtime permission; the !! throws if that
            // storage is unavailable.
            val root = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            cameraImageFile = File.createTempFile(
                "IMG_" + System.currentTimeMillis() + "_", ".jpg", root
            )
            val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The authority is the package name plus ".provider", and it has to match a
            // FileProvider declared for this app for the camera app to be able to write the file.
            val imageUri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".provider",
                cameraImageFile
            )
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Request code 10 is handled in onActivityResult, which reads cameraImageFile; that
            // property is assigned here and restored from the saved state, so a result for 10
            // without a prior launch throws an uninitialized lateinit error.
            startActivityForResult(i, 10)
        }
    }

    fun showToast(message: String)
    {
        // Throws if the fragment is no longer attached to an activity.
        Toast.makeText(activity!!, message, Toast.LENGTH_LONG).show()
    }

    // Con 10 imágenes adjuntas se deshabilitan las opciones para agregar más
    private fun updateButtonsState()
    {
        // Only a size of exactly 10 disables both add buttons; any other size enables them and
        // sets the second color.
        if (imageUris.size == 10)
        {
            takePictureButton.isEnabled = false
            takePictureText.setTextColor(Color.parseColor("#8E8E8E"))
            takePictureIcon.setColorFilter(Color.parseColor("#8E8E8E"))

            addImageButton.isEnabled = false
            addImageText.setTextColor(Color.parseColor("#8E8E8E"))
            addImageIcon.setColorFilter(Color.parseColor("#8E8E8E"))
        }
        else
        {
            takePictureButton.isEnabled = true
            takePictureText.setTextColor(Color.parseColor("#00A0AF"))
            takePictureIcon.setColorFilter(Color.parseColor("#00A0AF"))

            addImageButton.isEnabled = true
            addImageText.setTextColor(Color.parseColor("#00A0AF"))
            addImageIcon.setColorFilter(Color.parseColor("#00A0AF"))
        }
    }
}
