/*
 * Picks a plugin entry from a scanned directory and copies its file into local storage. The
 * constructor fills the entry list from ApkScanner.scanDirectory. selectEntry finds an entry by
 * the requested code, or takes the first scanned entry when no request is given. It then compares
 * that entry with the record kept by the shared PluginLoadManager singleton to decide whether a
 * copy is needed. fetchFile streams the chosen file, from the configured directory or from the
 * app's bundled assets, into the entry's local path through copyStream.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.manager.base.LoadListener;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.CheckProgressCallback;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AssetAdLoader implements LoadListener {
   private String assetDir;
   /**
    * Result of scanning assetDir, which may be null; selectEntry and findEntry then treat it as
    * having no entries.
    */
   private List<DownloadInfo2> entries;
   /**
    * Shared singleton holding records of plugins already copied; selectEntry reads records from it
    * and deletes them.
    */
   private PluginLoadManager cache = PluginLoadManager.getInstance();

   public AssetAdLoader(String assetDir) {
      this.assetDir = assetDir;
      this.entries = ApkScanner.scanDirectory(assetDir);
   }

   // Returns the entry to load, or null when a valid cached copy at least as new already exists.
   public DownloadInfo2 selectEntry(Context context, DownloadInfo2 base) {
      DownloadInfo2 selected = null;
      if (base != null) {
         // With a requested entry, only a scanned entry with the same code is used; if none
         // matches, selected stays null and the method returns null.
         selected = this.findEntry(base.code);
      } else if (this.entries != null) {
         // Without a requested entry, the first scanned entry is taken.
         selected = this.entries.get(0);
      }

      if (selected != null) {
         this.prepareEntry(selected, context);
         DownloadInfo2 cached = this.cache.getPluginInfo(selected.code);
         if (cached != null) {
            // The cached record wins only when its code is equal or higher: cached 5 against
            // selected 4 keeps the cache, while cached 3 against selected 4 falls through and
            // returns the scanned entry.
            if (cached.code >= selected.code) {
               File cachedFile = new File(cached.url);
               // A record whose file is missing or has zero length is unusable, even if its code
               // is new enough.
               if (cachedFile.exists() && cachedFile.length() != 0L) {
                  AdLog.debug(ByteCodec.decode(new byte[]{}, 211), ByteCodec.decode(new byte[]{}, 152) + selected.code);
                  return null;
               }

               AdLog.debug(ByteCodec.decode(new byte[]{}, 7), ByteCodec.decode(new byte[]{}, 110));
               // The unusable record is removed before the scanned entry is returned for a fresh
               // copy.
               this.cache.deleteApp(cached);
               return selected;
            }

            AdLog.debug(ByteCodec.decode(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 152) + selected);
            return selected;
         }

         AdLog.debug(StringDecryptor.decryptString(new byte[]{}, 112), ByteCodec.decode(new byte[]{}, 212) + selected);
         return selected;
      }

      return null;
   }

   /**
    * Linear search that returns the first scanned entry whose code equals the given one, or null
    * when the list is null or nothing matches.
    */
   private DownloadInfo2 findEntry(int code) {
      if (this.entries == null) {
         return null;
      } else {
         Iterator<DownloadInfo2> iterator = this.entries.iterator();

         DownloadInfo2 entry;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            entry = iterator.next();
         } while(entry.code != code);

         return entry;
      }
   }

   @Override
   public File fetchFile(Context context, DownloadInfo2 entry, CheckProgressCallback callback) {
      // An entry without a url cannot be located, so the error is logged and null is returned.
      if (entry != null && entry.url != null) {
         String fileName = entry.getFilePath();
         // The destination is the name from getFilePath inside the directory from
         // resolveLocalPath; copyStream overwrites any file already there.
         File targetFile = new File(entry.resolveLocalPath(context), fileName);
         InputStream is = null;

         File result;
         try {
            try {
               // Read from the configured directory if set, otherwise from the app assets.
               if (!TextUtils.isEmpty(this.assetDir)) {
                  File root = new File(this.assetDir);
                  // Only the second segment of the url, split on the platform separator, is used
                  // as the file name inside assetDir; for example, url "a/b.apk" reads
                  // assetDir/b.apk.
                  String assetName = entry.url.split(File.separator)[1];
                  is = new FileInputStream(root + File.separator + assetName);
               } else {
                  is = context.getAssets().open(entry.url);
               }

               // Any failure while opening or copying is caught below and turns into a null
               // result.
               this.copyStream(is, targetFile);
               return targetFile;
            } catch (Exception e) {
               AdLog.error(StringDecryptor.decryptString(new byte[]{}, 116), StringDecryptor.decryptString(new byte[]{}, 229), e);
               result = null;
            }
         } finally {
            // The input stream is closed on both success and failure, and errors from close are
            // ignored.
            if (is != null) {
               try {
                  is.close();
               } catch (IOException ignored) {
               }
            }

         }

         return result;
      } else {
         AdLog.error(ByteCodec.decode(new byte[]{}, 245), StringDecryptor.decryptString(new byte[]{}, 149));
         return null;
      }
   }

   /**
    * Copies in 8192-byte chunks until read returns -1, then closes the output; copy errors are
    * logged and rethrown, so fetchFile returns null.
    */
   private void copyStream(InputStream is, File targetFile) throws IOException {
      FileOutputStream os = null;

      try {
         try {
            os = new FileOutputStream(targetFile);
            byte[] buf = new byte[8192];

            int len;
            while((len = is.read(buf, 0, buf.length)) != -1) {
               os.write(buf, 0, len);
            }
         } catch (Exception e) {
            AdLog.error(StringDecryptor.decryptString(new byte[]{}, 107), ByteCodec.decode(new byte[]{}, 77), e);
            throw e;
         }

      } finally {
         if (os != null) {
            try {
               os.close();
            } catch (Exception ignored) {
            }
         }

      }
   }

   /**
    * Called by selectEntry before the cache lookup; it has no body.
    */
   private void prepareEntry(DownloadInfo2 entry, Context context) {
   }

   @Override
   public void notifyStatus(int status, CheckCallback listener) {
   }

   @Override
   public void onEntry(DownloadInfo2 entry) {
   }
}
