/*
 * Maps the level on an entry to the entry that should be loaded, and delegates file fetching to a
 * wrapped LoadListener. resolveEntry uses the PluginLoadManager singleton to read or drop the
 * current plugin and app records, depending on the level. fetchFile treats the entry's index as a
 * stage: stage 0 sets a local path, and stage 1 drops the entry's record and hands the entry to
 * the next loader. Status notifications are forwarded to the next loader.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.file.FileUtils2;
import com.vivo.adloadsdk.manager.base.LoadListener;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.CheckProgressCallback;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class FallbackAdLoader implements LoadListener {
   /**
    * Loader that fetchFile and notifyStatus delegate to; when it is null, fetchFile reports an
    * error through the callback and notifyStatus does nothing.
    */
   private LoadListener next;

   public FallbackAdLoader(LoadListener next) {
      this.next = next;
      // Obtains the singleton without keeping the result.
      PluginLoadManager.getInstance();
   }

   public DownloadInfo2 resolveEntry(Context context, DownloadInfo2 entry) {
      if (entry == null) {
         return null;
      } else {
          AdLog.info(StringDecryptor.decryptString(new byte[]{}, 109), StringDecryptor.decryptString(new byte[]{}, 236) + entry.level);
         PluginLoadManager manager = PluginLoadManager.getInstance();
         DownloadInfo2 currentPlugin = manager.getCurrentPlugin();
          int level = entry.level;

         // Level 2 drops the current plugin record and yields null, and levels 3 and 4 pass the
         // entry through. Level 5 falls back to the current app or to an entry built from the
         // policy. Any other level yields null.
         switch (level) {
            case 2:
               if (currentPlugin != null) {
                  // The current plugin takes the incoming level before its record is removed;
                  // removeRecord is called even when the current plugin is null.
                  currentPlugin.level = entry.level;
               }
               manager.removeRecord(currentPlugin);
               return null;

            case 3:
            case 4:
               return entry;

            case 5:
               // Prefer the current app if it is valid, otherwise build an entry from the policy.
               DownloadInfo2 app = manager.getCurrentApp();
               if (app != null && FileUtils2.isValid(app)) {
                  return app;
               }
               // Without a policy, level 5 with no valid current app falls out of the switch and
               // returns null.
               if (entry.policy != null) {
                  return new DownloadInfo2(entry.policy.delay,
                          entry.policy.interval, entry.policy.codes, entry.title,
                          entry.policy.title, entry.policy.description, entry.level);
               }
         }

         return null;
      }
   }

   @Override
   public File fetchFile(Context context, DownloadInfo2 entry, CheckProgressCallback listener) {
      if (entry == null) {
         return null;
      } else {
         try {
            // Case 0 has no break, so after the path is set it also runs the case 1 steps.
            switch (entry.index) {
               case 0:
                  // Assign the local path, then continue with the next loader.
                  String localApkName = entry.getFileName() + ByteCodec.decode(new byte[]{}, 6);
                  // The path is a plain string concatenation of the resolved directory and the
                  // file name plus a fixed suffix; no separator is added here.
                  String fullPath = entry.resolveLocalPath(context) + localApkName;
                  entry.setUrl(fullPath);
               case 1:
                  if (this.next != null) {
                     // Index 1 marks the path as assigned, so a later call with this entry skips
                     // case 0.
                     entry.index = 1;
                     PluginLoadManager.getInstance().removeRecord(entry);
                     return this.next.fetchFile(context, entry, listener);
                  } else if (listener != null) {
                     listener.onError(1, StringDecryptor.decryptString(new byte[]{}, 195));
                  }
                  // With no next loader, the method reports error code 1 and then returns null.
                  break;
               default:
                  // Any index other than 0 or 1 treats the url as a file already on disk.
                  return new File(entry.url);
            }
         } catch (Exception e) {
             AdLog.error(ByteCodec.decode(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 244), e);
            // Exceptions from path resolution or from the next loader are reported as error code 1
            // with the exception message, and null is returned.
            if (listener != null) {
               listener.onError(1, e.getMessage());
            }
         }

         return null;
      }
   }

   @Override
   public void notifyStatus(int status, CheckCallback listener) {
      if (this.next != null) {
         this.next.notifyStatus(status, listener);
      }

   }

   @Override
   public void onEntry(DownloadInfo2 resId) {
   }
}
