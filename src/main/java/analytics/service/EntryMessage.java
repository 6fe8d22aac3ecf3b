/*
 * Holds one message of three fields, a string name (field 1) and nested Key (2) and Detail (3)
 * messages, plus unknown fields kept by BaseMessage. mergeFrom reads tags until end of input or an
 * unparseable tag; writeTo and getSerializedSize both skip an empty name and null messages, so
 * defaults never reach the wire and the computed size matches what is written.
 */
package analytics.service;

import java.io.IOException;

public final class EntryMessage extends BaseMessage<EntryMessage> {

        public volatile static EntryMessage[] emptyArrayCache;
        /**
         * Returns one shared zero-length array, locking on the lock from ArrayComparator only on
         * first use.
         */
        public static EntryMessage[] emptyArray() {
    		if (emptyArrayCache == null) {
        		synchronized (ArrayComparator.LAZY_INIT_LOCK) {
            		if (emptyArrayCache == null) {
                		emptyArrayCache = new EntryMessage[0];
            		}
        		}
    		}
    		return emptyArrayCache;
		}

	public String name;
	public Key key;
	public Detail detail;


	public EntryMessage() {
    	this.name = "";
    	this.key = null;
    	this.detail = null;
    	unknownFields = null;

    	// -1 marks the cached size as not yet computed.
    	this.memoizedSize = -1;
	}
	@Override
	public Message mergeFrom(CodedReader input) throws IOException {
		for (;;) {
			int tag = input.readTag();
			// Tags are field number shifted left three bits OR wire type 2 (length-delimited): 10
			// is field 1, 18 field 2, 26 field 3.
			switch (tag) {
				case 0: // EOF.
					return this;
				case 10: {
					this.name = input.readString();
					continue;
				}
				case 18: {
					// An existing Key is merged into rather than replaced, so repeated field 2
					// occurrences combine.
					if (this.key == null) {
						this.key = new Key();
					}
					input.readMessage(this.key);
					continue;
				}
				case 26: {
					if (this.detail == null) {
						this.detail = new Detail();
					}
					input.readMessage(this.detail);
					continue;
				}
				default: { // Parse unknown field.
					if (super.parseUnknownField(input, tag)) {
						continue;
					}
					// When the base class cannot keep the field, parsing stops and the partly
					// filled message is returned.
					return this;
				}
			}
		}
	}
	@Override
	public void writeTo(CodedWriter output) throws IOException {
		if (this.name != null && !this.name.equals("")) {
			output.writeString(1, this.name);
		}
		if (this.key != null) {
			output.writeMessage(2, this.key);
		}
		if (this.detail != null) {
			output.writeMessage(3, this.detail);
		}
		// Unknown fields are written after the known ones.
		super.writeTo(output);
	}
	@Override
	public boolean equals(Object object) {
		if (object != this) {
			if (object instanceof EntryMessage) {
    			final EntryMessage other = (EntryMessage) object;
    			if (this.name != null) {
			    	if (!this.name.equals(other.name)) return false;
				} else if (other.name != null) return false;
    			if (this.key != null) {
			    	if (!this.key.equals(other.key)) return false;
				} else if (other.key != null) return false;
    			if (this.detail != null) {
			    	if (!this.detail.equals(other.detail)) return false;
				} else if (other.detail != null) return false;
    			// Null and empty unknown fields count as equal; hashCode gives both 0 to stay
    			// consistent.
    			if (this.unknownFields == null || this.unknownFields.isEmpty()) return other.unknownFields == null || other.unknownFields.isEmpty();
				else return this.unknownFields.equals(other.unknownFields);
			} else return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		// Seeds the hash with the class name so equal field values in other message types hash
		// differently.
		int code = (EntryMessage.class.getName().hashCode() + 527) * 31;
		code = code + (this.name != null ? this.name.hashCode() : 0);
		code = (code * 31) + (this.key != null ? this.key.hashCode() : 0);
		code = (code * 31) + (this.detail != null ? this.detail.hashCode() : 0);
		return code * 31 + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
	}
	@Override
	public int getSerializedSize() {
		int size = super.getSerializedSize();
		if (this.name != null && !this.name.equals("")) {
				size += CodedWriter.computeStringSize(1, this.name);
		}
		if (this.key != null) {
			size += CodedWriter.computeMessageSize(2, this.key);
		}
		if (this.detail != null) {
			size += CodedWriter.computeMessageSize(3, this.detail);
		}
		return size;
	}
}
