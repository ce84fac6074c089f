-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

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

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
