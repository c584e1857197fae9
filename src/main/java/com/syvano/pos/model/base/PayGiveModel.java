/*
 * Holds the data part of a reply as a tree of plain beans. PayGiveModel wraps one DataBean, which
 * carries a top-level status, a trade number, a URL string, a memo and one nested
 * MemberIntegralBean; that bean in turn nests its own StatusBean. Every class in the tree
 * implements Serializable, so an instance can be written out with Java serialization as a whole.
 * Nothing here validates or converts values, and every field stays null until a setter or a
 * field-binding mapper fills it.
 */
package com.syvano.pos.model.base;

import java.io.Serializable;

public class PayGiveModel extends BaseModel implements Serializable {

    /**
     * Stays null until setData is called, so callers reading getData().getStatusCode() must check
     * for null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without a PayGiveModel instance. It must stay
     * Serializable, or serializing the outer model would fail with NotSerializableException
     * whenever data is set.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep their capitalised spelling, so renaming one changes the name seen by
         * anything that binds fields by name through reflection.
         */
        private String StatusCode;
        private String StatusText;
        private String TradeNo;
        private String URLInfo;
        private String Memo;
        /**
         * Carries a second StatusCode and StatusText pair inside its StatusBean, separate from the
         * pair above. The two pairs are stored independently and nothing here keeps them in step.
         */
        private MemberIntegralBean MemberIntegral;

        public String getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(String StatusCode) {
            this.StatusCode = StatusCode;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String StatusText) {
            this.StatusText = StatusText;
        }

        public String getTradeNo() {
            return TradeNo;
        }

        public void setTradeNo(String TradeNo) {
            this.TradeNo = TradeNo;
        }

        public String getURLInfo() {
            return URLInfo;
        }

        public void setURLInfo(String URLInfo) {
            this.URLInfo = URLInfo;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public MemberIntegralBean getMemberIntegral() {
            return MemberIntegral;
        }

        public void setMemberIntegral(MemberIntegralBean MemberIntegral) {
            this.MemberIntegral = MemberIntegral;
        }

        public static class MemberIntegralBean implements Serializable {

            private StatusBean Status;
            private String IntegralName;
            /**
             * Numeric-looking values such as this one and ResidualIntegral are kept as strings, so
             * any arithmetic needs parsing. A null or non-numeric value fails at that parsing step
             * rather than here.
             */
            private String IntegralChangeNumber;
            private String MemberID;
            private String MemberName;
            private String ResidualIntegral;
            private String MemberPhone;
            private String TradingType;
            private String CardType;

            public StatusBean getStatus() {
                return Status;
            }

            public void setStatus(StatusBean Status) {
                this.Status = Status;
            }

            public String getIntegralName() {
                return IntegralName;
            }

            public void setIntegralName(String IntegralName) {
                this.IntegralName = IntegralName;
            }

            public String getIntegralChangeNumber() {
                return IntegralChangeNumber;
            }

            public void setIntegralChangeNumber(String IntegralChangeNumber) {
                this.IntegralChangeNumber = IntegralChangeNumber;
            }

            public String getMemberID() {
                return MemberID;
            }

            public void setMemberID(String MemberID) {
                this.MemberID = MemberID;
            }

            public String getMemberName() {
                return MemberName;
            }

            public void setMemberName(String MemberName) {
                this.MemberName = MemberName;
            }

            public String getResidualIntegral() {
                return ResidualIntegral;
            }

            public void setResidualIntegral(String ResidualIntegral) {
                this.ResidualIntegral = ResidualIntegral;
            }

            public String getMemberPhone() {
                return MemberPhone;
            }

            public void setMemberPhone(String MemberPhone) {
                this.MemberPhone = MemberPhone;
            }

            public String getTradingType() {
                return TradingType;
            }

            public void setTradingType(String TradingType) {
                this.TradingType = TradingType;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String CardType) {
                this.CardType = CardType;
            }

            /**
             * Innermost level, reached as getData().getMemberIntegral().getStatus(); each step of
             * that chain can return null.
             */
            public static class StatusBean implements Serializable {

                private String StatusCode;
                private String StatusText;

                public String getStatusCode() {
                    return StatusCode;
                }

                public void setStatusCode(String StatusCode) {
                    this.StatusCode = StatusCode;
                }

                public String getStatusText() {
                    return StatusText;
                }

                public void setStatusText(String StatusText) {
                    this.StatusText = StatusText;
                }
            }
        }
    }
}
