package br.gov.sp.sefaz.cfe.comsatprod.model;

import java.io.Serializable;

public final class CfeQrData implements Serializable {
    private String checksum = null;
    private String extra = null;
    private String id = null;
    private String prefix = null;
    private String rawData = null;
    private String serial = null;

    public CfeQrData() {
    }

    public CfeQrData(String rawData) {
        this.rawData = rawData;
    }

    // expects exactly five fields separated by '|'
    public final boolean isValid() {
        boolean z = false;
        boolean isValid = false;
        if (this.rawData != null) {
            try {
                if (this.rawData.indexOf(124) > 0) {
                    isValid = true;
                } else {
                    isValid = false;
                }
                if (isValid) {
                    int count = 0;
                    if (this.rawData != null && this.rawData.length() != 0) {
                        for (char ch : this.rawData.toCharArray()) {
                            if (ch == '|') {
                                count++;
                            }
                        }
                    }
                    if (count == 4) {
                        String[] qrFields = this.rawData.split("\\|");
                        if (qrFields[0] != null) {
                            qrFields[0] = qrFields[0].toLowerCase().replace("cfe", "");
                        }
                        this.prefix = qrFields[0];
                        this.id = qrFields[1];
                        this.serial = qrFields[2];
                        if (qrFields[3] != null && qrFields[3].length() > 0) {
                            this.extra = qrFields[3];
                        }
                        this.checksum = qrFields[4];
                        z = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return z;
            }
        }
        return z;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getId() {
        return this.id;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getSerial() {
        return this.serial;
    }

    public final String getExtra() {
        return this.extra;
    }
}
