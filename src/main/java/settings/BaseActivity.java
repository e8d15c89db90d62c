package settings;

/**
 * Base of the settings screens.
 */
public class BaseActivity extends base.BaseActivity {

    public BaseActivity(int screenId) {
        super(screenId);
    }
}
