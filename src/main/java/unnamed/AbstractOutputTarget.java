/*
 * Base for output targets that passes zero to the ActivityChecks constructor.
 */
package unnamed;

public abstract class AbstractOutputTarget extends ActivityChecks {

	protected AbstractOutputTarget(){
		super(0);
	}
	
}
