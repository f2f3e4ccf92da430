/*
 * Appendable that writes two spaces to delegate at the start of a write whenever the previous
 * write ended in a newline, and before the very first write.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable
implements Appendable
{
	public final Appendable delegate;
	public boolean atLineStart = true;

	public IndentingAppendable(Appendable delegate)
	{
		this.delegate = delegate;
	}

	public Appendable append(char c)
	throws IOException
	{
		if (this.atLineStart)
		{
			this.atLineStart = false;
			this.delegate.append("  ");
		}

		this.atLineStart = (c == '\n');
		this.delegate.append(c);
		return this;
	}

	public Appendable append(CharSequence data)
	throws IOException
	{
		if (data == null)
		{
			data = "";
		}

		return append(data, 0, data.length());
	}

	public Appendable append(CharSequence data, int offset, int limit)
	throws IOException
	{
		if (data == null)
		{
			data = "";
		}

		// Indents only at the chunk's start: "a\nb\n" writes "  a\nb\n" and the next write is
		// indented; an empty chunk still indents and clears atLineStart.
		if (this.atLineStart)
		{
			this.atLineStart = false;
			this.delegate.append("  ");
		}

		this.atLineStart = (limit > offset && data.charAt(limit - 1) == '\n');
		this.delegate.append(data, offset, limit);
		return this;
	}
}
