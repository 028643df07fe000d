package common;

/** A task carried out on behalf of the application frame, such as a drop:
 *  execute() does the work, finish() tidies up after it. */
public abstract class SynthTask {

	protected AppInfo appInfo;

	protected SynthTask(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public abstract void execute();

	public abstract void finish();
}
