/*
 * A protocol-buffer style message with repeated entries, an optional nested message and a string
 * lock. mergeFrom reads tags until the end of input or until the base class rejects an unknown
 * field. writeTo and getSerializedSize walk the same fields in order 1, 2, 3, skipping null
 * entries and an empty lock.
 */
package analytics.service;

import java.io.IOException;

public final class Envelope extends BaseMessage<Envelope>
{
	public EntryMessage[] entries;

	public NestedMessage nested;

	public String lock;

	/**
	 * By default there are no entries, no nested message and an empty lock, and writeTo leaves all
	 * three out of the output.
	 */
	public Envelope() {

		this.entries = EntryMessage.emptyArray();
		this.nested = null;
		this.lock = "";
		this.unknownFields = null;
		this.memoizedSize = -1;
	}


	@Override
	public final Message mergeFrom( final CodedReader input ) throws IOException {

		while( true ) {

			final int tag = input.readTag();
			switch( tag ) {

				case 0:
					return this;
				// Tag 10 is field 1 with the length-delimited wire type.
				case 0xA:
					// Grow the repeated field by the number of consecutive entries with this tag
					final int arrayLength = PackedIntHelper.countRepeated( input, 10 );
					// New entries are appended after any already present, so merging twice keeps
					// both sets; for example, 2 existing entries plus 3 counted give a 5-slot
					// array, with slots 2 to 4 read now.
					int i = this.entries != null ? this.entries.length : 0;

					final EntryMessage[] newArray = new EntryMessage[ i + arrayLength ];
					if( i != 0 ) {

						System.arraycopy( this.entries, 0, newArray, 0, i );
					}
					// Every entry but the last is followed by readTag, which consumes the repeated
					// tag before the next entry; the last entry is read outside the loop, so the
					// tag after it is left for the outer switch.
					for( ; i < newArray.length - 1; i++ ) {

						newArray[ i ] = new EntryMessage();
						input.readMessage( newArray[ i ] );
						input.readTag();
					}

					newArray[ i ] = new EntryMessage();
					input.readMessage( newArray[ i ] );
					this.entries = newArray;
					break;
				// A repeated nested field merges into the existing message rather than replacing
				// it.
				case 0x12:

					if( this.nested == null ) {

						this.nested = new NestedMessage();
					}

					input.readMessage( this.nested );
					break;
				case 0x1A:

					this.lock = input.readString();
					break;
				default:

					// Unknown fields are handed to the base class; if it declines one, parsing
					// stops and the partly filled message is returned.
					if( !super.parseUnknownField( input, tag ) ) {

						return this;
					}
					break;
			}
		}
	}


	@Override
	public final void writeTo( final CodedWriter output ) throws IOException {

		if( this.entries != null && this.entries.length > 0 ) {

			for( int i = 0; i < this.entries.length; i++ ) {

				final EntryMessage element = this.entries[ i ];
				if( element != null ) {

					output.writeMessage( 1, element );
				}
			}
		}

		if( this.nested != null ) {

			output.writeMessage( 2, this.nested );
		}
		if( this.lock != null && !this.lock.equals( "" ) ) {

			output.writeString( 3, this.lock );
		}
		super.writeTo( output );
	}


	@Override
	public final boolean equals( final Object obj ) {

		if( obj == this ) {

			return true;
		}
		if( !(obj instanceof Envelope) ) {

			return false;
		}
		final Envelope other = (Envelope)obj;
		if( !ArrayComparator.equals( this.entries, other.entries ) ) {

			return false;
		}
		if( this.nested != null ) {

			if( !this.nested.equals( other.nested ) ) {

				return false;
			}
		}
		else if( other.nested != null ) {

			return false;
		}
		if( this.lock != null ) {

			if( !this.lock.equals( other.lock ) ) {

				return false;
			}
		}
		else if( other.lock != null ) {

			return false;
		}
		// A null unknownFields and an empty one compare equal. hashCode maps both to 0 to stay
		// consistent.
		if( this.unknownFields == null || this.unknownFields.isEmpty() ) {

			return other.unknownFields == null || other.unknownFields.isEmpty();
		}
		return this.unknownFields.equals( other.unknownFields );
	}


	@Override
	public final int hashCode() {

		int result = 0x20F + Envelope.class.getName().hashCode();
		result = 31 * result + ArrayComparator.hashCode( this.entries );
		result = 31 * result + (this.nested != null ? this.nested.hashCode() : 0);
		result = 31 * result + (this.lock != null ? this.lock.hashCode() : 0);
		result = 31 * result + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
		return result;
	}


	@Override
	public final int getSerializedSize() {

		// The total starts from the base class's size, so it also covers what super.writeTo emits.
		int cachedSize = super.getSerializedSize();

		if( this.entries != null && this.entries.length > 0 ) {

			for( int i = 0; i < this.entries.length; i++ ) {

				final EntryMessage element = this.entries[ i ];
				if( element != null ) {

					cachedSize += CodedWriter.computeMessageSize( 1, element );
				}
			}
		}

		if( this.nested != null ) {

			cachedSize += CodedWriter.computeMessageSize( 2, this.nested );
		}
		if( this.lock != null && !this.lock.equals( "" ) ) {

			cachedSize += CodedWriter.computeStringSize( 3, this.lock );
		}
		return cachedSize;
	}
}
