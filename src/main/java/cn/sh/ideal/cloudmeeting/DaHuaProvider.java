/*
 * A FileProvider subclass with no added behavior, giving the app its own provider class.
 */
package cn.sh.ideal.cloudmeeting;

import android.support.v4.content.FileProvider;

public class DaHuaProvider extends FileProvider {
}
