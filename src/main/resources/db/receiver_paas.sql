-- 数据库、用户和每个数据模型一张表，可以重复执行：mariadb -uroot < src/main/resources/db/receiver_paas.sql
CREATE DATABASE IF NOT EXISTS receiver_paas CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
-- 本机连接：socket 为 localhost，TCP 为 127.0.0.1 或 ::1
CREATE USER IF NOT EXISTS 'receiver'@'localhost' IDENTIFIED BY 'receiver';
CREATE USER IF NOT EXISTS 'receiver'@'127.0.0.1' IDENTIFIED BY 'receiver';
CREATE USER IF NOT EXISTS 'receiver'@'::1' IDENTIFIED BY 'receiver';
GRANT ALL PRIVILEGES ON receiver_paas.* TO 'receiver'@'localhost', 'receiver'@'127.0.0.1', 'receiver'@'::1';
USE receiver_paas;

CREATE TABLE IF NOT EXISTS t_plugin_store_access_status (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_store_key INT,
	f_app_plugin_key VARCHAR(64),
	f_require_token_code BOOLEAN,
	f_current_access_token VARCHAR(255),
	f_current_refresh_token VARCHAR(255),
	f_current_expire_date BIGINT,
	f_current_useful_access_scopes VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_plugin_store_auth_token_code_record (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_app_plugin_key VARCHAR(64),
	f_token_code VARCHAR(255),
	f_action_date DATETIME(3),
	f_push_url VARCHAR(1024),
	f_used BOOLEAN
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_youzan_goods (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_key VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_youzan_goods_order (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_pay_date DATETIME(3),
	f_order_no VARCHAR(64),
	f_site_id INT,
	f_goods_key VARCHAR(64),
	f_goods_name VARCHAR(255),
	f_order_price INT,
	f_piece_num INT,
	f_piece_price INT,
	f_sourse_message_id INT,
	f_sourse_youzan_message_key VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_youzan_http_push_message (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_user_agent VARCHAR(512),
	f_message_body TEXT,
	f_receiver_date DATETIME(3),
	f_namespace VARCHAR(255),
	f_youzan_secret VARCHAR(255),
	f_push_url VARCHAR(1024),
	f_message_id VARCHAR(64),
	f_site_key VARCHAR(64),
	f_app_type VARCHAR(64),
	f_push_mark VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_youzan_plugin_http_push_message (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_trace_id VARCHAR(64),
	f_app_type VARCHAR(32),
	f_app_key VARCHAR(64),
	f_tool BOOLEAN,
	f_user_agent VARCHAR(512),
	f_message_body TEXT,
	f_message_length INT,
	f_receiver_date DATETIME(3),
	f_namespace VARCHAR(255),
	f_youzan_secret VARCHAR(255),
	f_push_url VARCHAR(1024),
	f_message_id VARCHAR(64),
	f_store_key INT,
	f_push_mark VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_youzan_plugin_push_message_parsed (
	f_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	f_message_id INT,
	f_match_format BOOLEAN,
	f_not_test BOOLEAN,
	f_tool BOOLEAN,
	f_match_sign BOOLEAN,
	f_app_plugin_key VARCHAR(64),
	f_store_key INT,
	f_store_name VARCHAR(255),
	f_defined BOOLEAN,
	f_defined_type VARCHAR(64),
	f_main_message BOOLEAN,
	f_useful BOOLEAN,
	f_consumed BOOLEAN
) DEFAULT CHARSET = utf8mb4;
