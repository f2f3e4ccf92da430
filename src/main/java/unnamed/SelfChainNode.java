/*
 * Wraps a w9 through Long64Wrapper; kind 1 makes toSigned and toUnsigned return this node itself,
 * while other kinds defer to the parent class.
 */
package unnamed;

public final class SelfChainNode extends Long64Wrapper {
	
	public final int kind;

	public SelfChainNode(w9 obj, int kind) {
		super(obj);
		this.kind = kind;
	}

	@Override
	public X toSigned() {
		if (this.kind == 1) {
			return this;
		} else {
			return super.toSigned();
		}
	}

	@Override
	public X toUnsigned() {
		if (this.kind == 1) {
			return this;
		} else {
			return super.toUnsigned();
		}
	}
}
