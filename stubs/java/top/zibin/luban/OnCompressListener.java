// Stand-in for Luban (top.zibin:Luban): the outcome of one compression, reported on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
