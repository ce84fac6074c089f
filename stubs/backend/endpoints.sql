-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first result with rows is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather;

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
