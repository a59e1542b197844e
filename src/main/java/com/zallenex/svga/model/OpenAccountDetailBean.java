/*
 * Describes the user's wallet account. The DataDTO joins the account balances, the wallet user's
 * status with a remark, the list of bound bank cards, and a flag for a balance left in an old
 * wallet. Balances and the withdraw flag are strings rather than numbers or booleans, so callers
 * parse them or compare them as text. Each nested part is null until set, and the flag defaults to
 * false.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * The LianLian wallet account (userAccountInfo). Its data is kept in Constants.openAccount.
 */
public class OpenAccountDetailBean {

    private String code;
    private String msg;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Null until set, so check it before reading balances.
         */
        private AccountDTO account;
        private UserDTO user;
        /**
         * Check for null and for emptiness before reading any element.
         */
        private List<BankListDTO> bankList;
        /**
         * The field keeps its is prefix while the accessors drop it, so the accessor-derived
         * property is oldWalletHasBalance. Renaming either side changes the name a mapper matches.
         */
        private boolean isOldWalletHasBalance;

        public AccountDTO getAccount() {
            return account;
        }

        public void setAccount(AccountDTO account) {
            this.account = account;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public List<BankListDTO> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankListDTO> bankList) {
            this.bankList = bankList;
        }

        public boolean isOldWalletHasBalance() {
            return isOldWalletHasBalance;
        }

        public void setOldWalletHasBalance(boolean isOldWalletHasBalance) {
            this.isOldWalletHasBalance = isOldWalletHasBalance;
        }

        public static class AccountDTO {

            /**
             * Money as text. Parse it with new BigDecimal before comparing or subtracting; this
             * throws on null or non-numeric text.
             */
            private String balance;
            private String available;
            /**
             * A string, not a boolean, so a test needs an exact equals comparison against the
             * expected value.
             */
            private String canWithdraw;
            /**
             * Free text, shown or ignored as given.
             */
            private String withdrawRemark;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getAvailable() {
                return available;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public String getCanWithdraw() {
                return canWithdraw;
            }

            public void setCanWithdraw(String canWithdraw) {
                this.canWithdraw = canWithdraw;
            }

            public String getWithdrawRemark() {
                return withdrawRemark;
            }

            public void setWithdrawRemark(String withdrawRemark) {
                this.withdrawRemark = withdrawRemark;
            }
        }

        /**
         * lianUserStatus is NORMAL, CHECK_PENDING, WAIT_CHECK, PAUSE, CANCEL or ACTIVATE_PENDING.
         */
        public static class UserDTO {

            /**
             * Compared as text against the listed values, so a status outside them needs a default
             * branch.
             */
            private String lianUserStatus;
            /**
             * Stored as given and may be null.
             */
            private String remark;

            public String getLianUserStatus() {
                return lianUserStatus;
            }

            public void setLianUserStatus(String lianUserStatus) {
                this.lianUserStatus = lianUserStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        public static class BankListDTO {

            private String bankName;
            private String bankCode;
            /**
             * The account and mobile are stored as given, with no masking or formatting here.
             */
            private String account;
            private String mobile;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
