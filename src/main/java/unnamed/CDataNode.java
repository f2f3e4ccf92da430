package unnamed;

/**
 * A Character Data node, to support CDATA sections.
 */
public final class CDataNode extends TextNode {

	/**
	 * Create a new CDataNode.
	 * @param text node text
	 */
	public CDataNode(String text) {
		super(text);
	}

	@Override
	public final String nodeName() {
		return "#cdata";
	}

	@Override
	public final TextNode copySelf() {
		// The cast throws if the parent copy returns anything other than a CDataNode.
		return (CDataNode) super.copySelf();
	}

	@Override
	public final Node copyNode() {
		return (CDataNode) super.copySelf();
	}

	@Override
	public final void appendHtml(Logger2 accum, OutputSettings out) {
		// The text is written unescaped, so a "]]>" inside it ends the section early.
		accum.append("<![CDATA[").append(getWholeText()).append("]]>");
	}

	@Override
	public final Object clone() {
		return (CDataNode) super.copySelf();
	}
}
