package com.telvevan.common.tracesdk.LocInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class BluetoothInfo extends Message {

    public static final Long DEFAULT_TIME = 0L;
    public static final List<Bluetooth> DEFAULT_BLUETOOTH = Collections.emptyList();
    @ProtoField(
        tag = 1,
        type = Datatype.INT64,
        label = Label.REQUIRED
    )
    public final Long time;
    @ProtoField(
        tag = 2,
        messageType = Bluetooth.class,
        label = Label.REPEATED
    )
    public final List<BluetoothInfo.Bluetooth> bluetooth;

    public BluetoothInfo(Long time, List<BluetoothInfo.Bluetooth> bluetooth) {
        this.time = time;
        this.bluetooth = immutableCopyOf(bluetooth);
    }

    private BluetoothInfo(BluetoothInfo.Builder builder) {
        this(builder.time, builder.bluetooth);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BluetoothInfo)) {
            return false;
        } else {
            BluetoothInfo o = (BluetoothInfo) other;
            return this.equals(this.time, o.time) && this.equals(this.bluetooth, o.bluetooth);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            Long result1 = this.time;
            int result2 = (result1 != null ? this.time.hashCode() : 0) * 37;
            List bluetooth = this.bluetooth;
            result = result2 + (bluetooth != null ? this.bluetooth.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Bluetooth extends Message {

        public static final String DEFAULT_ADDRESS = "";
        public static final String DEFAULT_ALIAS = "";
        public static final String DEFAULT_MAJORTYPE = "";
        public static final String DEFAULT_NAME = "";
        public static final Long DEFAULT_TIME = 0L;
        public static final Integer DEFAULT_BONDED = -1;
        public static final Integer DEFAULT_CONNECTED = DEFAULT_BONDED;
        public static final Integer DEFAULT_DISTANCE = DEFAULT_CONNECTED;
        public static final Long DEFAULT_MAC = -1L;
        public static final Integer DEFAULT_TYPE = DEFAULT_DISTANCE;
        public static final Long DEFAULT_MAJOR = DEFAULT_MAC;
        public static final Long DEFAULT_MINOR = DEFAULT_MAJOR;
        public static final List<String> DEFAULT_UUID = Collections.emptyList();
        public static final Integer DEFAULT_RSSI = DEFAULT_TYPE;
        public static final Integer DEFAULT_TXPOWER = DEFAULT_RSSI;
        public static final Long DEFAULT_TIMEDIFF = DEFAULT_MINOR;
        public static final ByteString DEFAULT_BYTESDATA = ByteString.EMPTY;
        @ProtoField(
            tag = 1,
            type = Datatype.INT64,
            label = Label.REQUIRED
        )
        public final Long time;
        @ProtoField(tag = 2,
            type = Datatype.INT32
        )
        public final Integer bonded;
        @ProtoField(
            tag = 3,
            type = Datatype.INT32
        )
        public final Integer connected;
        @ProtoField(
            tag = 4,
            type = Datatype.INT32
        )
        public final Integer distance;
        @ProtoField(
            tag = 5,
            type = Datatype.INT64
        )
        public final Long mac;
        @ProtoField(
            tag = 6,
            type = Datatype.INT32
        )
        public final Integer type;
        @ProtoField(tag = 7, type = Datatype.INT64)
        public final Long major;
        @ProtoField(
            tag = 8,
            type = Datatype.INT64
        )
        public final Long minor;
        @ProtoField(
            tag = 9,
            type = Datatype.STRING
        )
        public final String name;
        @ProtoField(tag = 10, type = Datatype.STRING, label = Label.REPEATED)
        public final List<String> uuid;
        @ProtoField(tag = 11, type = Datatype.INT32)
        public final Integer rssi;
        @ProtoField(
            tag = 12,
            type = Datatype.INT32
        )
        public final Integer txPower;
        @ProtoField(
            tag = 13,
            type = Datatype.INT64
        )
        public final Long timeDiff;
        @ProtoField(tag = 14, type = Datatype.STRING)
        public final String address;
        @ProtoField(
            tag = 15,
            type = Datatype.STRING
        )
        public final String majorType;
        @ProtoField(
            tag = 16,
            type = Datatype.STRING
        )
        public final String alias;
        @ProtoField(tag = 17, type = Datatype.BYTES)
        public final ByteString bytesData;

        public Bluetooth(Long time, Integer bonded, Integer connected, Integer distance, Long mac, Integer type, Long major, Long minor, String name, List<String> uuid, Integer rssi, Integer txPower, Long timeDiff, String address, String majorType, String alias, ByteString bytesData) {
            this.time = time;
            this.bonded = bonded;
            this.connected = connected;
            this.distance = distance;
            this.mac = mac;
            this.type = type;
            this.major = major;
            this.minor = minor;
            this.name = name;
            this.uuid = immutableCopyOf(uuid);
            this.rssi = rssi;
            this.txPower = txPower;
            this.timeDiff = timeDiff;
            this.address = address;
            this.majorType = majorType;
            this.alias = alias;
            this.bytesData = bytesData;
        }

        private Bluetooth(Builder builder) {
            this(builder.time, builder.bonded, builder.connected, builder.distance, builder.mac, builder.type, builder.major, builder.minor, builder.name, builder.uuid, builder.rssi, builder.txPower, builder.timeDiff, builder.address, builder.majorType, builder.alias, builder.bytesData);
            this.setBuilder(builder);
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof Bluetooth)) {
                return false;
            } else {
                Bluetooth o = (Bluetooth) other;
                return this.equals(this.time, o.time) && this.equals(this.bonded, o.bonded) && this.equals(this.connected, o.connected) && this.equals(this.distance, o.distance) && this.equals(this.mac, o.mac) && this.equals(this.type, o.type) && this.equals(this.major, o.major) && this.equals(this.minor, o.minor) && this.equals(this.name, o.name) && this.equals(this.uuid, o.uuid) && this.equals(this.rssi, o.rssi) && this.equals(this.txPower, o.txPower) && this.equals(this.timeDiff, o.timeDiff) && this.equals(this.address, o.address) && this.equals(this.majorType, o.majorType) && this.equals(this.alias, o.alias) && this.equals(this.bytesData, o.bytesData);
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                Long result1 = this.time;
                int result2 = (result1 != null ? this.time.hashCode() : 0) * 37;
                Integer result3 = this.bonded;
                result2 = ( result2 + (result3 != null ? this.bonded.hashCode() : 0) ) * 37;
                result3 = this.connected;
                result2 = (result2 + (result3 != null ? this.connected.hashCode() : 0)) * 37;
                result3 = this.distance;
                result2 = (result2 + (result3 != null ? this.distance.hashCode() : 0)) * 37;
                result1 = this.mac;
                result2 = (result2 + (result1 != null ? this.mac.hashCode() : 0)) * 37;
                result3 = this.type;
                result2 = (result2 + (result3 != null ? this.type.hashCode() : 0)) * 37;
                result1 = this.major;
                result2 = (result2 + (result1 != null ? this.major.hashCode() : 0)) * 37;
                result1 = this.minor;
                result2 = (result2 + (result1 != null ? this.minor.hashCode() : 0)) * 37;
                String result4 = this.name;
                result2 = (result2 + (result4 != null ? this.name.hashCode() : 0)) * 37;
                List<String> result5 = this.uuid;
                result2 = (result2 + (result5 != null ? this.uuid.hashCode() : 1)) * 37;
                result3 = this.rssi;
                result2 = (result2 + (result3 != null ? this.rssi.hashCode() : 0)) * 37;
                result3 = this.txPower;
                result2 = (result2 + (result3 != null ? this.txPower.hashCode() : 0)) * 37;
                result1 = this.timeDiff;
                result2 = (result2 + (result1 != null ? this.timeDiff.hashCode() : 0)) * 37;
                result4 = this.address;
                result2 = (result2 + (result4 != null ? this.address.hashCode() : 0)) * 37;
                result4 = this.majorType;
                result2 = (result2 + (result4 != null ? this.majorType.hashCode() : 0)) * 37;
                result4 = this.alias;
                result2 = (result2 + (result4 != null ? this.alias.hashCode() : 0)) * 37;
                ByteString result6 = this.bytesData;
                result = result2 + (result6 != null ? this.bytesData.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends Message.Builder<BluetoothInfo.Bluetooth> {

            public Long time;
            public Integer bonded;
            public Integer connected;
            public Integer distance;
            public Long mac;
            public Integer type;
            public Long major;
            public Long minor;
            public String name;
            public List<String> uuid;
            public Integer rssi;
            public Integer txPower;
            public Long timeDiff;
            public String address;
            public String majorType;
            public String alias;
            public ByteString bytesData;

            public Builder() {
            }

            public Builder(BluetoothInfo.Bluetooth message) {
                super(message);
                if (message != null) {
                    this.time = message.time;
                    this.bonded = message.bonded;
                    this.connected = message.connected;
                    this.distance = message.distance;
                    this.mac = message.mac;
                    this.type = message.type;
                    this.major = message.major;
                    this.minor = message.minor;
                    this.name = message.name;
                    this.uuid = BluetoothInfo.Bluetooth.copyOf(message.uuid);
                    this.rssi = message.rssi;
                    this.txPower = message.txPower;
                    this.timeDiff = message.timeDiff;
                    this.address = message.address;
                    this.majorType = message.majorType;
                    this.alias = message.alias;
                    this.bytesData = message.bytesData;
                }

            }

            public BluetoothInfo.Bluetooth.Builder time(Long time) {
                this.time = time;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder bonded(Integer bonded) {
                this.bonded = bonded;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder connected(Integer connected) {
                this.connected = connected;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder distance(Integer distance) {
                this.distance = distance;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder mac(Long mac) {
                this.mac = mac;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder type(Integer type) {
                this.type = type;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder major(Long major) {
                this.major = major;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder minor(Long minor) {
                this.minor = minor;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder name(String name) {
                this.name = name;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder uuid(List<String> uuid) {
                this.uuid = checkForNulls(uuid);
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder rssi(Integer rssi) {
                this.rssi = rssi;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder txPower(Integer txPower) {
                this.txPower = txPower;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder timeDiff(Long timeDiff) {
                this.timeDiff = timeDiff;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder address(String address) {
                this.address = address;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder majorType(String majorType) {
                this.majorType = majorType;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder alias(String alias) {
                this.alias = alias;
                return this;
            }

            public BluetoothInfo.Bluetooth.Builder bytesData(ByteString bytesData) {
                this.bytesData = bytesData;
                return this;
            }

            public BluetoothInfo.Bluetooth build() {
                this.checkRequiredFields();
                return new BluetoothInfo.Bluetooth(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<BluetoothInfo> {

        public Long time;
        public List<BluetoothInfo.Bluetooth> bluetooth;

        public Builder() {
        }

        public Builder(BluetoothInfo message) {
            super(message);
            if (message != null) {
                this.time = message.time;
                this.bluetooth = BluetoothInfo.copyOf(message.bluetooth);
            }

        }

        public BluetoothInfo.Builder time(Long time) {
            this.time = time;
            return this;
        }

        public BluetoothInfo.Builder bluetooth(List<BluetoothInfo.Bluetooth> bluetooth) {
            this.bluetooth = checkForNulls(bluetooth);
            return this;
        }

        public BluetoothInfo build() {
            this.checkRequiredFields();
            return new BluetoothInfo(this);
        }
    }
}
