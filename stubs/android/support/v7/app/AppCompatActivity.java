// Stand-in for the old support library's AppCompatActivity (not served; uCrop 2.2.0, the served
// version, is built on it): the androidx class under the old name, as jetifier would map it, so that
// uCrop's request to its crop screen can be built. The crop screen's other support classes are absent,
// so the screen itself does not run in this build.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
