/*
 * Sets up the process at startup: it records itself as a process-wide context, hands that context
 * to billing, bridge and resource helpers, then unpacks bundled assets into the app's external
 * files folder. onCreate drives the whole sequence, and appContext is set before the helpers
 * receive it. releaseAssets mirrors the Downloaded asset tree recursively, using checkFolderExists
 * for folders and writeFile for files. copyScene then copies the entries of the scene asset
 * folder. copyAssets is a separate recursive copier that keeps files already present.
 */
package org.garlebex.player;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;
import org.garlebex.util.ResourceUtils;
import org.garlebex.vms.billing.VMSBillingManager;

public class PlayerApplication extends MultiDexApplication {

    public static final String PLAYER_TAG = "ROID_PLAYER";

    public static Context appContext;

    /**
     * 在本地存储创建目录
     *
     * @param path
     */
    private static void checkFolderExists(String path) {
        File filePath = new File(path);
        // mkdirs runs when nothing is at the path or when something other than a directory is
        // there; an existing directory is left alone.
        if (filePath.exists() && !filePath.isDirectory() || (!filePath.exists())) {
            filePath.mkdirs();
        }
    }

    /**
     * An empty listing is taken to mean oldPath is a file; otherwise it is a folder and each entry
     * is copied recursively. Each call has its own catch, so a failing entry is printed and its
     * siblings still get copied.
     */
    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            if (fileNames.length == 0) {
                InputStream is = context.getAssets().open(oldPath);
                byte[] buffer = new byte[1024];
                // The cut drops the folders, so "a/b.txt" under root gives root + "/" +
                // "b.txt".
                File file = new File(newPath + File.separator + oldPath.substring(oldPath.lastIndexOf('/') + 1));
                // An existing target is kept as is, so repeated calls never overwrite a copied
                // file.
                if(file.exists()){
                    is.close();
                    return;
                }
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            } else {
                // Directory branch appends the folder's own name to the target, which holds its parent.
                newPath += File.separator + oldPath.substring(oldPath.lastIndexOf('/') + 1);
                File f = new File(newPath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                for (String fileName : fileNames) {
                    // newPath already ends with this folder's name, so children land inside it.
                    copyAssets(context, oldPath + File.separator + fileName, newPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the scene folder itself is created here; each listed entry goes to IOUtils.assetToFile
     * by its asset path, e.g. "scene/x" to externalDir/scene/x.
     */
    private void copyScene() {
        File externalDir= getExternalFilesDir(null);
        File sceneDir=new File(externalDir,"scene/");
        sceneDir.mkdir();
        try {
            String[] list = getResources().getAssets().list("scene/");
            // An empty listing, as for a missing folder, copies nothing.
            if (list.length>0){//如果是目录
                for (String file:list){
                    File sceneFile=new File(sceneDir,file);
                    IOUtils.assetToFile(this,"scene"+File.separator+ file, sceneFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 释放assets
     */
    public static void releaseAssets(Context context, String dirName, String releasePath){
        // An empty target returns at once with nothing written.
        if (TextUtils.isEmpty(releasePath)){
            return;
        }
        // Trailing slashes are trimmed so joins with File.separator give single separators, e.g.
        // "/files/" and "Downloaded/" become "/files/Downloaded".
        if(releasePath.endsWith("/")){
            releasePath = releasePath.substring(0, releasePath.length()-1);
        }
        // An empty or "/" name means the asset root, whose entries then need no prefix.
        if(TextUtils.isEmpty(dirName) || dirName.equals("/")){
            dirName = "";
        }
        if (dirName.endsWith("/")){
            dirName = dirName.substring(0, dirName.length()-1);
        }
        AssetManager assetManager = context.getAssets();
        try{
            String[] fileList = assetManager.list(dirName);
            if (fileList.length>0){//如果是目录
                checkFolderExists(releasePath + File.separator + dirName);
                for (String fileName:fileList) {
                    // The prefix keeps the path relative to the asset root, e.g. entry "a.png"
                    // under "Downloaded" becomes "Downloaded/a.png" and is written to releasePath
                    // + "/Downloaded/a.png".
                    fileName = (!TextUtils.isEmpty(dirName) ? dirName + File.separator : "") + fileName;
                    String[] childFileList = assetManager.list(fileName);
                    // A non-empty child listing marks a folder. An empty folder is opened as a
                    // file instead, which throws; the catch wraps the whole loop, so the rest of
                    // this level is then skipped.
                    if (!TextUtils.isEmpty(fileName) && childFileList.length > 0) {//如果是文件夹
                        String filePath = releasePath + File.separator + fileName ;
                        checkFolderExists(filePath);
                        // The recursion keeps the same root and passes the relative path, since
                        // fileName already carries its prefix.
                        releaseAssets(context, fileName, releasePath);
                    } else {//如果是文件
                        InputStream inputStream = assetManager.open(fileName);
                        // FileOutputStream truncates, so existing files are rewritten on every
                        // call.
                        writeFile(releasePath + File.separator + fileName, inputStream);
                    }
                }
            }else{//如果是文件
                // This branch also covers a name that matches no asset; open then throws and the
                // exception is printed.
                InputStream inputStream = assetManager.open(dirName);
                writeFile(releasePath + File.separator + dirName, inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true 成功
     */
    private static boolean writeFile(String filePath, InputStream inputStream) throws IOException {
        // Returns true only after the whole stream is copied and flushed. A FileNotFoundException,
        // such as a missing parent folder, yields false; other IOExceptions reach the caller.
        boolean bRet = false;
        // Both streams, the caller's included, are closed on every path.
        try (inputStream; FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            int len = -1;
            // 1024*4+16 gives a 4112-byte buffer.
            byte[] buf = new byte[1024*4+16];
            while ((len = inputStream.read(buf)) != -1){
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            bRet = true;
        } catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return bRet;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(PLAYER_TAG, "PlayerApplication -> attachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(PLAYER_TAG, "PlayerApplication -> onCreate");
        // Only the first instance to get here is recorded; a later call keeps the earlier context
        // and takes the other branch.
        if (null == appContext) {
            Log.d(PLAYER_TAG, "PlayerApplication -> normal created");
            appContext = this;
        }else{
            Log.d(PLAYER_TAG, "PlayerApplication -> broken created");
        }
        // This file only ever assigns this to appContext, so the cast holds here.
        Application app = (Application)appContext;
        VMSBillingManager.initContext(app);
        ILBridge.mApplication = app;
        ResourceUtils.init(app);


        // Runs synchronously inside onCreate, so startup waits until the Downloaded tree is
        // rewritten on every launch.
        releaseAssets(this,"Downloaded",getExternalFilesDir(null).getAbsolutePath());
        copyScene();
    }

}
