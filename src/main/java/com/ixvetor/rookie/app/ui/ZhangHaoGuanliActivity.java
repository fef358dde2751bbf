/*
 * Account management screen that shows the logged-in user's name, masked mobile number and avatar,
 * and gives each row its own click listener. A new avatar arrives through onActivityResult, either
 * as a bitmap (request 1) or as an image URI (request 2), which is first rotated by its EXIF
 * orientation. saveAvatar then scales the image to at most screen width, recompresses it as JPEG
 * under about 200 KB, writes it to external storage and uploads that file. onResume takes the
 * avatar from the application bitmap cache, or starts a BitmapLoader whose callback handles
 * display later. onCreate sets screenWidth, appContext and cropImageUri, which all the other
 * methods read.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.BitmapLoader;
import com.ixvetor.rookie.app.remote.HeaderImageUploader;
import com.ixvetor.rookie.app.util.StorageUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetCircleImageView;
import com.ixvetor.rookie.app.widget.WidgetZhanhuGuanli;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 账户管理
 */
public class ZhangHaoGuanliActivity extends Activity {

    private RelativeLayout avatarLayout;
    private WidgetZhanhuGuanli usernameItem;
    private WidgetZhanhuGuanli phoneItem;
    private WidgetZhanhuGuanli changePasswordItem;

    private Button logoutButton;

    WidgetCircleImageView avatarImage;
    /**
     * File URI in the app cache directory, set in onCreate. Request 2 reads the image from here
     * when the result intent carries no URI.
     */
    String cropImageUri;
    /**
     * The bitmap last handled by saveAvatar, after scaling but before compression.
     */
    Bitmap avatarBitmap;

    Dialog dialog;
    /**
     * Display width in pixels, set in onCreate. It is both the width and the height limit when
     * scaling an avatar, and the size asked of BitmapLoader.
     */
    int screenWidth;
    AppContext appContext;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and request codes other than 1 and 2 do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (1 == requestCode) {
                // Request 1 gets the bitmap itself from the "data" extra and saves it without any
                // EXIF rotation.
                saveAvatar((Bitmap) data.getExtras().get("data"));
            } else if (2 == requestCode) {
                Uri returnedUri = data.getData();
                Uri imageUri;
                // If the returned intent has no URI, the crop target in cropImageUri is read
                // instead.
                if (returnedUri == null) {
                    imageUri = Uri.parse(cropImageUri);
                } else {
                    imageUri = returnedUri;
                }

                // The URI path is used as a file path, which matches a real file for file URIs.
                // For other kinds of URI it usually names no file, and the angle comes back as 0.
                int angle2 = readExifRotation(imageUri.getPath());

                ContentResolver cr = this.getContentResolver();
                try {
                    InputStream inputStream = cr.openInputStream(imageUri);
                    Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                    // Rotation is applied with filtering before scaling. For example, at 90
                    // degrees a 4000x3000 bitmap becomes 3000x4000, and saveAvatar then scales
                    // that result.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle2);
                    System.out.println("angle2=" + angle2);
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp
                            .getHeight(), matrix, true);
                    saveAvatar(bmp);

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e) {
                    // If the URI cannot be opened, nothing is saved or uploaded.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Maps the EXIF orientation tag to degrees: 90, 180 or 270 for the three pure rotations. It
     * returns 0 for normal, mirrored or missing orientation, and also when the file cannot be
     * read.
     */
    private static int readExifRotation(String filepath) {

        try {
            ExifInterface exifInterface = new ExifInterface(filepath);

            switch (exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    break;
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        // 图片本身正常旋转角度
        return 0;

    }

    /**
     * Scaling happens only when either side exceeds screenWidth, and then both sides are set to
     * exactly screenWidth. With screenWidth 1080, a 3000x4000 bitmap gets factors 0.36 and 0.27
     * and ends up 1080x1080.
     */
    private void saveAvatar(Bitmap bm) {

        int targetW = screenWidth;
        int targetH = screenWidth;
        int w = bm.getWidth();
        int h = bm.getHeight();
        if (w > screenWidth || h > screenWidth) {
            Matrix matrix = new Matrix();
            matrix.postScale(((float) targetW / w), ((float) targetH / h));
            bm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compression starts at JPEG quality 100, and the loop below lowers the quality while the
        // output is too large.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        int options = 100;
        // The test uses whole kilobytes, so output under 205824 bytes passes. Quality falls by 10
        // each pass (90, 80 ... 10, 0). From 0 the next step gives -1 and the loop stops, keeping
        // the quality-0 bytes even if they are still over the limit.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 200) {
            if (options < 10) {
                --options;
            } else {
                options -= 10;
            }
            if (options < 0) {
                break;
            }
            byteArrayOutputStream.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options,
                    byteArrayOutputStream);
        }

        // The field keeps the scaled bitmap, not the compressed bytes.
        avatarBitmap = bm;

        //将流写入到本地
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dirFile = new File(Environment.getExternalStorageDirectory()
                    .getPath() + "/deliveryapp/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File avatarFile = new File(Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/deliveryapp/" + "userImg.jpg");
            FileOutputStream outputStream = null;
            try {
                if (!avatarFile.exists()) {
                    avatarFile.createNewFile();
                }
                outputStream = new FileOutputStream(avatarFile);
                byteArrayOutputStream.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Flush and close have separate try blocks, so a failed flush still leads to a
                // close attempt.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 上传头像
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // The upload reads the file from disk, not the bytes in memory. It is skipped when
            // storage is not mounted or the file does not exist.
            File avatarFile = new File(Environment.getExternalStorageDirectory()
                    .getPath()
                    + "/deliveryapp/" + "userImg.jpg");

            if (avatarFile.exists()) {

                HeaderImageUploader uploader = new HeaderImageUploader(this);
                uploader.setListener(new ZhangHaoAvatarUploadCallback(this));
                uploader.uploadHeaderImage(avatarFile);

            }
        }
    }

    /**
     * Returns the cached bitmap for this URL, or returns null after starting a BitmapLoader sized
     * screenWidth by screenWidth. On a miss the caller has nothing to draw, and
     * ZhangHaoAvatarCallback gets the URL and this activity. The method is synchronized on the
     * activity, and each cache miss starts a new loader.
     */
    private synchronized Bitmap loadCachedBitmap(String imgurl) {
        Bitmap bmp = (Bitmap) appContext.getBitmapCache().get(imgurl);

        if (null != bmp) { // 缓存
            return bmp;
        }

        BitmapLoader loader = new BitmapLoader(imgurl, this, screenWidth, screenWidth);
        loader.setListener(new ZhangHaoAvatarCallback(this, imgurl));
        loader.start();
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghaoguanli);
        // appContext is read by onResume and loadCachedBitmap, both of which run after onCreate.
        appContext = (AppContext) getApplicationContext();

        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("账户管理");

        findViewById(R.id.back_btn).setOnClickListener(new ZhangHaoBackListener(this));

        avatarLayout = (RelativeLayout) findViewById(R.id.userimg_lay);
        avatarLayout.setOnClickListener(new AvatarPickListener(this));

        avatarImage = (WidgetCircleImageView) findViewById(R.id.user_pic);

        usernameItem = (WidgetZhanhuGuanli) findViewById(R.id.zhanghao_xiugai);
        usernameItem.setOnClickListener(new ZhangHaoUsernameListener(this));

        phoneItem = (WidgetZhanhuGuanli) findViewById(R.id.genghuan_zhanghao);
        phoneItem.setOnClickListener(new ZhangHaoPhoneListener(this));
        changePasswordItem = (WidgetZhanhuGuanli) findViewById(R.id.xiugai_mima);
        changePasswordItem.setOnClickListener(new ZhangHaoPasswordListener(this));

        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new ZhangHaoLogoutListener(this));

        // Registers this activity in the shared ActivityStack that onKeyDown acts on.
        ActivityStack.getInstance().add(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must be set before any avatar is scaled or loaded, because saveAvatar and
        // loadCachedBitmap both read it.
        screenWidth = dm.widthPixels;

        // The file name is appended straight onto the directory string returned by StorageUtil.
        cropImageUri = "file://" + StorageUtil.getAppCacheDirectory(this) + "caijianpic.jpg";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控返回键
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // On Back, the top activity of the shared stack is finished, and the key event is
            // still passed to the superclass afterwards.
            ActivityStack.getInstance().finishTopActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        usernameItem.setRightTxt(appContext.getUsername());
        // Keeps characters 0-2 of the mobile number, inserts four asterisks, then keeps everything
        // from index 7, so 13800000000 shows as 138****0000. A non-empty number must have at least
        // 7 characters.
        String mobile = appContext.getLoginUser().getMobile();
        phoneItem.setRightTxt(StringUtil.isEmpty(mobile) ? "" :
                new StringBuffer().append(mobile.substring(0, 3)).append("****").append(mobile.substring(7)).toString());

        String imgurl = appContext.getLoginUser().getHeaderimages();
        Bitmap bmp = loadCachedBitmap(imgurl);
        // On a cache miss the current image is left as it is, and loading continues in the
        // background.
        if (null != bmp) {
            avatarImage.setMap(bmp);
            avatarImage.postInvalidate();
        }
    }

}
