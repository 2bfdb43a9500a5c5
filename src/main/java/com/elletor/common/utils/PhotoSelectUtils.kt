/*
 * Lets the user pick images or preview them, and hands the chosen file paths back through
 * callbacks. On SDK 33 and up it uses the system photo picker through pickVisualMedia and
 * pickMultipleVisualMedia, and turns each content URI into a path with FileExt. Below 33 it first
 * asks for media permissions with requestWithDia and only then opens PictureSelector's gallery. A
 * single pick can go through a circular UCrop step before its path is reported. Multi-select
 * callbacks receive the already selected paths followed by the new ones, each paired with a
 * LocalMedia built from the same path.
 */
package com.elletor.common.utils

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.elletor.common.R
import com.elletor.common.base.BaseApp
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.ext.WeChatStyle
import com.elletor.common.ext.getString
import com.elletor.common.ext.formatSpecial
import com.elletor.common.ext.logE
import com.elletor.common.ext.requestWithDia
import com.elletor.common.utils.launcher.ActivityLauncher
import com.elletor.common.utils.launcher.actions.pickMultipleVisualMedia
import com.elletor.common.utils.launcher.actions.pickVisualMedia
import com.elletor.common.widgets.spanner.Spanner
import com.yalantis.ucrop.UCrop
import java.io.File

object PhotoSelectUtils {

    /**
     * Used only on the below-33 branches; the getter builds a fresh list on each access, so no
     * caller can change a shared instance.
     */
    private val mPermissions: MutableList<String>
        get() = mutableListOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )

    /**
     * Builds a LocalMedia for every path and opens PictureSelector's preview at the given
     * position, with the download button hidden and videos playing on their own. An empty list
     * returns at once and opens nothing.
     */
    @JvmStatic
    fun perView(activity: AppCompatActivity, selectList: List<String>, position: Int = 0) {
        if (selectList.isEmpty()) {
            return
        }
        val mediaList = ArrayList<LocalMedia>()
        if (selectList.isNotEmpty()) {
            selectList.forEach {
                val localMedia = LocalMedia.generateLocalMedia(activity, it)
                mediaList.add(localMedia)
            }
        }
        // The media list is copied into a new ArrayList before it is handed to the preview.
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .isHidePreviewDownload(true)
            .isAutoVideoPlay(true)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }

                // Deletions made inside the preview are ignored, so the caller's list stays as it
                // was.
                override fun onPreviewDelete(position: Int) {

                }
            })
            .startActivityPreview(position, false, ArrayList(mediaList))
    }

    /**
     * The callback always gets the complete selection: the paths in selectList first, then the
     * newly picked ones, paired with matching LocalMedia lists.
     */
    fun selectImgMulite(activity: AppCompatActivity, funStr: String, selectNum: Int = 1, selectList: List<String> = arrayListOf(), url: (Pair<List<String>, List<LocalMedia>>) -> Unit) {
        if (Build.VERSION.SDK_INT >= 33) {
            // The multi picker is used unless selectNum is 1 or exactly one slot is left. For
            // example, selectNum 9 with 3 selected gives 9 - 3 = 6, so the multi picker opens;
            // selectNum 9 with 8 selected leaves one slot, so the single picker opens instead.
            if (selectNum - selectList.size != 1 && selectNum != 1) {
                muiltiSelectImg(activity, funStr, selectNum, selectList, url)
            } else {
                // Single picker with cropping turned off; its one path is appended to the existing
                // selection.
                selectImg(activity, funStr, url = {
                    val pathList: ArrayList<String> = arrayListOf()
                    val mediaList: ArrayList<LocalMedia> = arrayListOf()
                    if (selectList.isNotEmpty()) {
                        selectList.forEach {
                            pathList.add(it)
                            val localMedia = LocalMedia.generateLocalMedia(activity, it)
                            mediaList.add(localMedia)
                        }
                    }
                    if (it.isNotEmpty()) {
                        // The single picker gives back a file path, so it is wrapped in a file URI
                        // before being resolved by the same helper used for content URIs.
                        val file: Uri = Uri.fromFile(File(it))
                        val realPath = FileExt.getRealPathFromContentUri(
                            activity,
                            file
                        )
                        pathList.add(realPath)
                        val localMedia = LocalMedia.generateLocalMedia(activity, realPath)
                        mediaList.add(localMedia)
                    }
                    url.invoke(pathList to mediaList)
                }, isCrop = false)
            }
        } else {
            //声请多张
            val desc1 = getString(R.string.image_permission_title)
            val desc2 = getString(R.string.permission_instructions)
            val desc3 = formatSpecial(R.string.permission_instructions_user, funStr)
            // The message is the title and the instructions, then a newline and the line naming
            // funStr. Spanner then shows that last line in grey at size 15 and funStr in red.
            val stringBuilder = "$desc1$desc2\n$desc3"
            activity.requestWithDia {
                setPermissions(mPermissions)
                setDesc(
                    Spanner.from(stringBuilder)
                        .all(desc3)
                        .size(15)
                        .textColor(Color.GRAY)
                        .all(funStr)
                        .textColor(Color.RED)
                )
                // The gallery opens only when every requested permission was granted; a partial
                // grant does nothing.
                setOnGranted { _, allGranted ->
                    if (allGranted) {
                        PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(WeChatStyle(PictureSelectorStyle(), activity))
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(false)//是否展示相机
                            .setMaxSelectNum(selectNum)//最大选择照片数量
                            .setFilterMinFileSize(50L)
                            .setSelectMinFileSize(50L)
                            .setPermissionsInterceptListener(PermissionsInterceptor())
                            .apply {
                                // Existing paths are turned into LocalMedia so the gallery opens
                                // with them already marked as selected.
                                if (selectList.isNotEmpty()) {
                                    val mediaList: ArrayList<LocalMedia> = arrayListOf()
                                    selectList.forEach {
                                        val localMedia =
                                            LocalMedia.generateLocalMedia(activity, it)
                                        mediaList.add(localMedia)
                                    }
                                    setSelectedData(mediaList)
                                }
                            }
                            .forResult(MultiResultCallback(url, activity))
                    }
                }
                // The settings dialog appears only when the second flag is true; in every other
                // case a denial ends the flow without any message.
                setOnDenied { deniedList, allGranted ->
                    if (allGranted)
                        setDia(activity, deniedList, funStr)
                }
            }
        }

    }

    /**
     * The picker limit is the number of remaining slots: selectNum 9 with 3 already selected
     * allows up to 6 new images. If the user cancels or picks nothing, the list is empty and the
     * callback is never called.
     */
    private fun muiltiSelectImg(activity: AppCompatActivity, funStr: String, selectNum: Int, selectList: List<String>, url: (Pair<List<String>, List<LocalMedia>>) -> Unit) {
        activity.pickMultipleVisualMedia(selectNum - selectList.size, PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) { uriList ->
            if (uriList.isNotEmpty()) {
                val pathList: ArrayList<String> = arrayListOf()
                val mediaList: ArrayList<LocalMedia> = arrayListOf()
                if (selectList.isNotEmpty()) {
                    selectList.forEach {
                        pathList.add(it)
                        val localMedia = LocalMedia.generateLocalMedia(activity, it)
                        mediaList.add(localMedia)
                    }
                }

                // New images are appended in the order the picker returns them, after the existing
                // paths.
                uriList.forEach {
                    val realPath = FileExt.getRealPathFromContentUri(
                        activity,
                        it
                    )
                    pathList.add(realPath)
                    val localMedia = LocalMedia.generateLocalMedia(activity, realPath)
                    mediaList.add(localMedia)

                }
                url.invoke(pathList to mediaList)
            }
        }
    }

    /**
     * Picks exactly one image and reports its path. By default the image is cropped first; when
     * isCrop is false the raw path is returned instead.
     */
    @JvmStatic
    fun selectImg(activity: AppCompatActivity, funStr: String, url: (String) -> Unit, isCrop: Boolean = true) {
        if (Build.VERSION.SDK_INT >= 33) {
            simpleSelectImg(activity, funStr, url, isCrop)
        } else {
            //声请
            val desc1 = getString(R.string.image_permission_title)
            val desc2 = getString(R.string.permission_instructions)
            val desc3 = formatSpecial(R.string.permission_instructions_user, funStr)
            val stringBuilder = "$desc1$desc2\n$desc3"
            activity.requestWithDia {
                setPermissions(mPermissions)
                setDesc(
                    Spanner.from(stringBuilder)
                        .all(desc3)
                        .size(15)
                        .textColor(Color.GRAY)
                        .all(funStr)
                        .textColor(Color.RED)
                )
                setOnGranted { _, allGranted ->
                    if (allGranted) {
                        PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(WeChatStyle(PictureSelectorStyle(), activity))
                            .isWithSelectVideoImage(true)
                            .isDisplayCamera(false)//是否展示相机
                            .setMaxSelectNum(1)//最大选择照片数量
                            .setFilterMinFileSize(50L)
                            .setSelectMinFileSize(50L)
                            .setPermissionsInterceptListener(PermissionsInterceptor())
                            .apply {
                                // The crop engine is attached only when cropping is requested, and
                                // ResultCallback receives the same flag so it can tell which
                                // result it is handling.
                                if (isCrop) {
                                    this.setCropEngine(ImageFileCropEngine())
                                }
                            }
                            .forResult(ResultCallback(isCrop, url, activity))
                    }
                }
                setOnDenied { deniedList, allGranted ->
                    if (allGranted)
                        setDia(activity, deniedList, funStr)
                }
            }
        }

    }

    /**
     * Resolves the picked URI to a path. It then either returns that path directly or runs UCrop
     * on it and returns the cropped file's path. Cancelling the picker or the crop screen means
     * the callback is never called.
     */
    private fun simpleSelectImg(activity: AppCompatActivity, funStr: String, url: (String) -> Unit, isCrop: Boolean) {
        activity.pickVisualMedia(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) { uri ->
            if (uri != null) {
                val realPath = FileExt.getRealPathFromContentUri(
                    activity,
                    uri
                )
                if (isCrop) {
                    val options = UCrop.Options()
                    // The crop frame has a fixed shape and is shown over a circular dimmed layer
                    // with a white outline and no grid, with the bottom controls hidden.
                    options.setFreeStyleCropEnabled(false)
                    options.setHideBottomControls(true)
                    options.setCircleDimmedLayer(true)
                    options.setShowCropGrid(false)
                    options.setCircleStrokeColor(Color.WHITE)

                    val path = FileExt.getRealPathFromContentUri(
                        activity,
                        uri
                    )
                    path.logE("转换后的路径")
                    val uCrop = UCrop.of(
                        Uri.fromFile(File(path)),
                        Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}_cropImage.png")),
                    )
                    uCrop.withOptions(options) // 设置裁剪控制项

                    uCrop.setImageEngine(CropEngine())

                    // The crop screen is launched through the activity's result registry. A null
                    // result, for example after a cancel, leaves the callback uncalled; otherwise
                    // the result URI is resolved to a path.
                    ActivityLauncher.startWithContract(activity.activityResultRegistry, CropResultContract(uCrop, activity))
                        .launch(null) { rr ->
                            if (rr != null) {
                                url.invoke(FileExt.getRealPathFromContentUri(activity, rr))
                            }
                        }
                } else {
                    url.invoke(realPath)
                }

            }
        }
    }

    /**
     * Gives Java callers a two-argument form that starts the preview at position 0, since the
     * default parameter on the other overload does not produce one for Java.
     */
    @JvmStatic
    fun perView(activity: AppCompatActivity, selectList: List<String>) {
        perView(activity, selectList, 0)
    }

    /**
     * Explains the missing permission using funStr, the app name and the title. Of its two
     * handlers, one closes the dialog and the other opens the system permission page for the
     * denied permissions via XXPermissions, launched from the application instance.
     */
    private fun setDia(activity: AppCompatActivity, permissionList: List<String>, funStr: String) {
        val msg = getString(R.string.image_permission_title)
        SuperCommonDia(activity).apply {
            setTitle(msg)
            setTitleStr(
                formatSpecial(R.string.image_permission_setting, funStr, activity.getString(R.string.app_name),msg))
            setCancelable(true)
            setOkClickListener({
                it.dismiss()
            }, {
                XXPermissions.startPermissionActivity(
                    BaseApp.instance, permissionList
                )
            })
        }.show()
    }

    /**
     * Two-argument form for Java callers, with cropping turned on.
     */
    @JvmStatic
    fun selectImg(activity: AppCompatActivity, funStr: String, url: (String) -> Unit) {
        selectImg(activity, funStr, url, true)
    }

}
